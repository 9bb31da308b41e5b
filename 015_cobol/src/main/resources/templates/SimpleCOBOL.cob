      *>****************************************************************
      *> $$DESCRIPTION$$
      *>****************************************************************
       IDENTIFICATION DIVISION.
       PROGRAM-ID. $$PROGRAM_ID$$.
       ENVIRONMENT DIVISION.
       DATA DIVISION.
       WORKING-STORAGE SECTION.
       PROCEDURE DIVISION.
           GOBACK.
