/*
 * Stand-in for fpt, the Fortran tool that ISV's editor calls through JNI
 * (isv.fpt.fptJNI.fpt_main, library fptJNI). The real tool is served nowhere; this one does the
 * run the editor asks for, "fpt -is program.f": it finds the loop nest marked by a C$DOISV line
 * in a fixed-form Fortran program and writes, beside the program (base = its path less ".f"):
 *   base-is.f     the program with WRITE statements that print the iteration-space trace;
 *   base.isg      that trace, computed here by running the nest: "I names", then per iteration
 *                 "key i j ..." followed by "key R|W name [n s1 .. sn]" for the references of
 *                 the body (reads before the write, in program order; no n for a scalar);
 *   base.isg.stm  for each iteration key the body's source line and code (XML).
 * Loop bounds, steps and subscripts are integer expressions of constants, PARAMETERs and the
 * loop variables. The nest is perfect: its body is the assignments of the innermost loop.
 * Returns 0, 1 when there is no marked nest or it cannot be run, 2 on bad arguments or files.
 */
#include <jni.h>
#include <ctype.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAXLOOP 9
#define MAXNAME 32

typedef struct { char name[MAXNAME]; long value; } Param;
typedef struct { char var[MAXNAME]; char *lo, *hi, *step; int label; } Loop;
typedef struct { char type; char name[MAXNAME]; int n; char *sub[MAXLOOP]; } Ref;
typedef struct { int line; char *code; Ref *refs; int nrefs; } Body;

static Param params[200];
static int nparams;
static Loop loops[MAXLOOP];
static int depth;
static long value[MAXLOOP];
static int defined; /* loop variables with a value */
static Body body[100];
static int nbody;
static long key;
static FILE *isg, *stm;

static const char *intrinsics[] = { "ABS", "IABS", "DABS", "MAX", "MIN", "MAX0", "MIN0", "AMAX1",
	"AMIN1", "MOD", "AMOD", "SQRT", "DSQRT", "SIN", "COS", "TAN", "EXP", "LOG", "LOG10", "ATAN",
	"ATAN2", "INT", "NINT", "FLOAT", "REAL", "DBLE", "SIGN", "ISIGN", NULL };

/* upper case, blanks removed (blanks do not count in fixed-form Fortran) */
static char *compact(const char *s) {
	char *c = malloc(strlen(s) + 1), *p = c;
	for (; *s; s++)
		if (!isspace((unsigned char) *s))
			*p++ = toupper((unsigned char) *s);
	*p = 0;
	return c;
}

static int loopIndex(const char *name) {
	for (int i = 0; i < defined; i++)
		if (!strcmp(loops[i].var, name))
			return i;
	return -1;
}

static int isLoopVar(const char *name) {
	for (int i = 0; i < depth; i++)
		if (!strcmp(loops[i].var, name))
			return 1;
	return 0;
}

static Param *param(const char *name) {
	for (int i = 0; i < nparams; i++)
		if (!strcmp(params[i].name, name))
			return &params[i];
	return NULL;
}

static int readName(const char **s, char *name) {
	int n = 0;
	if (!isalpha((unsigned char) **s))
		return 0;
	while (isalnum((unsigned char) **s) || **s == '_') {
		if (n < MAXNAME - 1)
			name[n++] = **s;
		(*s)++;
	}
	name[n] = 0;
	return 1;
}

/* integer expression: + - * / ( ), constants, parameters, loop variables with a value */
static int expr(const char **s, long *v);

static int factor(const char **s, long *v) {
	char name[MAXNAME];
	if (**s == '-' || **s == '+') {
		char sign = *(*s)++;
		if (!factor(s, v))
			return 0;
		if (sign == '-')
			*v = -*v;
		return 1;
	}
	if (**s == '(') {
		(*s)++;
		if (!expr(s, v) || **s != ')')
			return 0;
		(*s)++;
		return 1;
	}
	if (isdigit((unsigned char) **s)) {
		*v = strtol(*s, (char **) s, 10);
		return **s != '.';
	}
	if (readName(s, name) && **s != '(') {
		int i = loopIndex(name);
		Param *p = param(name);
		if (i >= 0) {
			*v = value[i];
			return 1;
		}
		if (p) {
			*v = p->value;
			return 1;
		}
	}
	return 0;
}

static int term(const char **s, long *v) {
	long w;
	if (!factor(s, v))
		return 0;
	while ((**s == '*' && (*s)[1] != '*') || **s == '/') {
		char op = *(*s)++;
		if (!factor(s, &w) || (op == '/' && w == 0))
			return 0;
		*v = op == '*' ? *v * w : *v / w;
	}
	return 1;
}

static int expr(const char **s, long *v) {
	long w;
	if (!term(s, v))
		return 0;
	while (**s == '+' || **s == '-') {
		char op = *(*s)++;
		if (!term(s, &w))
			return 0;
		*v = op == '+' ? *v + w : *v - w;
	}
	return 1;
}

static int eval(const char *s, long *v) {
	return expr(&s, v) && *s == 0;
}

/* the position of the parenthesis closing the one at s, or NULL */
static const char *closing(const char *s) {
	int level = 0;
	for (; *s; s++) {
		if (*s == '(')
			level++;
		else if (*s == ')' && --level == 0)
			return s;
	}
	return NULL;
}

/* splits "a,b(c,d),e" at its top-level commas; returns the number of parts */
static int split(const char *s, int len, char **part, int max) {
	int n = 0, level = 0;
	const char *start = s;
	for (int i = 0; i <= len; i++) {
		if (i == len || (s[i] == ',' && level == 0)) {
			if (n == max)
				return max + 1;
			part[n] = strndup(start, s + i - start);
			n++;
			start = s + i + 1;
		} else if (s[i] == '(')
			level++;
		else if (s[i] == ')')
			level--;
	}
	return n;
}

/* a subscript the nest can compute: constants, parameters, loop variables */
static int traceable(const char *s) {
	char name[MAXNAME];
	while (*s) {
		if (isalpha((unsigned char) *s)) {
			readName(&s, name);
			if (*s == '(' || (!isLoopVar(name) && !param(name)))
				return 0;
		} else if (strchr("0123456789+-*/()", *s))
			s++;
		else
			return 0;
	}
	return 1;
}

static int isIntrinsic(const char *name) {
	for (int i = 0; intrinsics[i]; i++)
		if (!strcmp(intrinsics[i], name))
			return 1;
	return 0;
}

static void addRef(Body *b, char type, const char *name, int n, char **sub) {
	Ref *r;
	b->refs = realloc(b->refs, (b->nrefs + 1) * sizeof(Ref));
	r = &b->refs[b->nrefs++];
	r->type = type;
	snprintf(r->name, MAXNAME, "%s", name);
	r->n = n;
	for (int i = 0; i < n; i++)
		r->sub[i] = sub[i];
}

/* the reads in s: array elements with traceable subscripts and scalars, left to right */
static void reads(Body *b, const char *s, const char *end) {
	char name[MAXNAME], *sub[MAXLOOP + 1];
	while (s < end) {
		if (*s == '\'') {
			const char *q = strchr(s + 1, '\'');
			s = q ? q + 1 : end;
		} else if (*s == '.' && isalpha((unsigned char) s[1])) {
			/* .LT., .AND., .TRUE. */
			const char *q = s + 1;
			while (isalpha((unsigned char) *q))
				q++;
			s = *q == '.' ? q + 1 : q;
		} else if (isdigit((unsigned char) *s) || *s == '.') {
			while (isalnum((unsigned char) *s) || *s == '.'
					|| ((*s == '+' || *s == '-') && (s[-1] == 'E' || s[-1] == 'D')))
				s++;
		} else if (isalpha((unsigned char) *s)) {
			readName(&s, name);
			if (*s == '(') {
				const char *c = closing(s);
				int n;
				if (!c)
					return;
				n = split(s + 1, c - s - 1, sub, MAXLOOP);
				if (!isIntrinsic(name) && n <= MAXLOOP) {
					int ok = 1;
					for (int i = 0; i < n; i++)
						ok = ok && traceable(sub[i]);
					if (ok)
						addRef(b, 'R', name, n, sub);
				}
				s++; /* the subscripts may read array elements too */
			} else if (!isLoopVar(name) && !param(name))
				addRef(b, 'R', name, 0, NULL);
		} else
			s++;
	}
}

/* the top-level '=' of an assignment, or NULL */
static const char *assignment(const char *s) {
	int level = 0;
	for (const char *p = s; *p; p++) {
		if (*p == '(')
			level++;
		else if (*p == ')')
			level--;
		else if (*p == '=' && level == 0)
			return strncmp(s, "IF(", 3) ? p : NULL;
	}
	return NULL;
}

static void addBody(const char *c, const char *text, int line) {
	const char *eq = assignment(c), *open;
	char name[MAXNAME], *sub[MAXLOOP + 1];
	const char *s = c;
	Body *b;
	if (!eq || nbody == 100)
		return;
	b = &body[nbody++];
	b->line = line;
	b->code = strdup(text);
	b->refs = NULL;
	b->nrefs = 0;
	reads(b, eq + 1, eq + strlen(eq));
	readName(&s, name);
	open = s;
	if (*open == '(') {
		int n = split(open + 1, eq - open - 2, sub, MAXLOOP), ok = n <= MAXLOOP;
		reads(b, open + 1, eq - 1);
		for (int i = 0; ok && i < n; i++)
			ok = traceable(sub[i]);
		if (ok)
			addRef(b, 'W', name, n, sub);
	} else
		addRef(b, 'W', name, 0, NULL);
}

/* "DO [label][,] var = lo, hi [, step]" */
static int doHeader(const char *c, Loop *l) {
	const char *s = c + 2, *eq;
	char *part[4];
	int n;
	if (strncmp(c, "DO", 2))
		return 0;
	l->label = 0;
	while (isdigit((unsigned char) *s))
		l->label = l->label * 10 + *s++ - '0';
	if (*s == ',')
		s++;
	if (!readName(&s, l->var) || *s != '=')
		return 0;
	eq = s;
	n = split(eq + 1, strlen(eq + 1), part, 3);
	if (n < 2 || n > 3)
		return 0;
	l->lo = part[0];
	l->hi = part[1];
	l->step = n == 3 ? part[2] : strdup("1");
	return 1;
}

static void params_in(const char *c) {
	char *part[50], name[MAXNAME];
	const char *open = c + 9, *close;
	int n;
	if (strncmp(c, "PARAMETER(", 10) || !(close = closing(open)))
		return;
	n = split(open + 1, close - open - 1, part, 49);
	for (int i = 0; i < n && i < 50; i++) {
		const char *s = part[i];
		long v;
		if (readName(&s, name) && *s == '=' && eval(s + 1, &v) && nparams < 200) {
			snprintf(params[nparams].name, MAXNAME, "%s", name);
			params[nparams++].value = v;
		}
	}
}

static void writeRef(long k, Ref *r) {
	fprintf(isg, "%ld %c %s", k, r->type, r->name);
	if (r->n > 0) {
		fprintf(isg, " %d", r->n);
		for (int i = 0; i < r->n; i++) {
			long v = 0;
			eval(r->sub[i], &v);
			fprintf(isg, " %ld", v);
		}
	}
	fputc('\n', isg);
}

static void xml(FILE *f, const char *s) {
	for (; *s; s++) {
		if (*s == '<')
			fputs("&lt;", f);
		else if (*s == '>')
			fputs("&gt;", f);
		else if (*s == '&')
			fputs("&amp;", f);
		else
			fputc(*s, f);
	}
}

/* runs loops d.. of the nest; 0 when a bound or step cannot be computed */
static int run(int d) {
	long lo, hi, step;
	if (d == depth) {
		key++;
		fprintf(isg, "%ld", key);
		for (int i = 0; i < depth; i++)
			fprintf(isg, " %ld", value[i]);
		fputc('\n', isg);
		for (int b = 0; b < nbody; b++)
			for (int r = 0; r < body[b].nrefs; r++)
				writeRef(key, &body[b].refs[r]);
		fprintf(stm, "<Statement><lineno>%d</lineno><index>%ld</index><code>", body[0].line, key);
		for (int b = 0; b < nbody; b++) {
			xml(stm, body[b].code);
			fputs(b + 1 < nbody ? "; " : "", stm);
		}
		fputs("</code></Statement>\n", stm);
		return 1;
	}
	defined = d;
	if (!eval(loops[d].lo, &lo) || !eval(loops[d].hi, &hi) || !eval(loops[d].step, &step) || step == 0)
		return 0;
	for (long v = lo; step > 0 ? v <= hi : v >= hi; v += step) {
		value[d] = v;
		defined = d + 1;
		if (!run(d + 1))
			return 0;
	}
	return 1;
}

/* a fixed-form statement line: the WRITE statements of the instrumentation */
static void fortran(FILE *f, const char *s) {
	int len = strlen(s);
	fprintf(f, "      %.66s\n", s);
	for (int i = 66; i < len; i += 66)
		fprintf(f, "     &%.66s\n", s + i);
}

static void writeRefs(FILE *f, Body *b) {
	char line[2048];
	for (int r = 0; r < b->nrefs; r++) {
		Ref *ref = &b->refs[r];
		int n = snprintf(line, sizeof line, "WRITE(11,*) ISVKEY, '%c %s", ref->type, ref->name);
		if (ref->n > 0)
			n += snprintf(line + n, sizeof line - n, " %d", ref->n);
		n += snprintf(line + n, sizeof line - n, "'");
		for (int i = 0; i < ref->n && n < (int) sizeof line; i++)
			n += snprintf(line + n, sizeof line - n, ", %s", ref->sub[i]);
		fortran(f, line);
	}
}

static char **lines;
static int nlines;

static int readLines(const char *file) {
	FILE *f = fopen(file, "r");
	char buf[1024];
	if (!f)
		return 0;
	while (fgets(buf, sizeof buf, f)) {
		buf[strcspn(buf, "\r\n")] = 0;
		lines = realloc(lines, (nlines + 1) * sizeof(char *));
		lines[nlines++] = strdup(buf);
	}
	fclose(f);
	return 1;
}

static int comment(const char *l) {
	const char *s = l;
	while (*s == ' ')
		s++;
	return *l == 'C' || *l == 'c' || *l == '*' || *s == '!' || *s == 0;
}

/* the statement starting at line i (with its continuation lines); *next is the line after it */
static char *statement(int i, int *label, int *next) {
	char buf[4096] = "", lab[6] = "";
	const char *l = lines[i];
	strncat(lab, l, 5);
	*label = atoi(lab);
	strncat(buf, strlen(l) > 6 ? l + 6 : "", sizeof buf - 1);
	for (i++; i < nlines && !comment(lines[i]) && strlen(lines[i]) > 6 && lines[i][5] != ' '
			&& lines[i][5] != '0'; i++)
		strncat(buf, lines[i] + 6, sizeof buf - strlen(buf) - 1);
	*next = i;
	return strdup(buf);
}

static int fpt(const char *program) {
	int i, pragma = -1, headers = 0, inBody = 0, inner = -1, last = -1, label, next;
	char base[1024], file[1100], line[2048], *name;
	FILE *is;
	if (!readLines(program))
		return 2;
	nparams = depth = nbody = 0;
	key = 0;
	for (i = 0; i < nlines && pragma < 0; i = next) {
		next = i + 1;
		if (!strncmp(compact(lines[i]), "C$DOISV", 7))
			pragma = i;
		else if (!comment(lines[i]))
			params_in(compact(statement(i, &label, &next)));
	}
	if (pragma < 0)
		return 1;
	/* the nest: DO headers, then the body up to the statement that closes the outer loop */
	for (i = pragma + 1; i < nlines && last < 0; i = next) {
		char *text, *c;
		int end;
		next = i + 1;
		if (comment(lines[i]))
			continue;
		text = statement(i, &label, &next);
		c = compact(text);
		if (!inBody && headers < MAXLOOP && doHeader(c, &loops[headers])) {
			depth = ++headers;
			inner = i;
			continue;
		}
		inBody = 1; /* no DO header after the first other statement */
		end = !strcmp(c, "CONTINUE") || !strcmp(c, "ENDDO");
		if (headers == 0 || (!end && depth < headers))
			return 1; /* not a perfect nest */
		if (!end) {
			while (*text == ' ')
				text++;
			addBody(c, text, i + 1);
		}
		if (!strcmp(c, "ENDDO"))
			depth--;
		while (label && depth > 0 && loops[depth - 1].label == label)
			depth--;
		if (depth == 0)
			last = next - 1;
	}
	if (last < 0 || nbody == 0)
		return 1;
	depth = headers;
	snprintf(base, sizeof base, "%s", program);
	if (strrchr(base, '.') && strrchr(base, '.') > strrchr(base, '/'))
		*strrchr(base, '.') = 0;
	name = strrchr(base, '/') ? strrchr(base, '/') + 1 : base;

	snprintf(file, sizeof file, "%s.isg", base);
	if (!(isg = fopen(file, "w")))
		return 2;
	snprintf(file, sizeof file, "%s.isg.stm", base);
	if (!(stm = fopen(file, "w")))
		return 2;
	fprintf(isg, "I");
	for (i = 0; i < depth; i++)
		fprintf(isg, " %s", loops[i].var);
	fputc('\n', isg);
	fputs("<Statements>\n", stm);
	i = run(0);
	fputs("</Statements>\n", stm);
	fclose(isg);
	fclose(stm);
	if (!i)
		return 1;

	snprintf(file, sizeof file, "%s-is.f", base);
	if (!(is = fopen(file, "w")))
		return 2;
	for (i = 0; i < nlines; i++) {
		if (i == pragma) {
			snprintf(line, sizeof line, "OPEN(11, FILE='%s.isg')", name);
			fortran(is, line);
			strcpy(line, "WRITE(11,'(A)') 'I");
			for (int d = 0; d < depth; d++)
				snprintf(line + strlen(line), sizeof line - strlen(line), " %s", loops[d].var);
			fortran(is, strcat(line, "'"));
			fortran(is, "ISVKEY = 0");
		}
		for (int b = 0; b < nbody; b++)
			if (body[b].line == i + 1)
				writeRefs(is, &body[b]);
		fprintf(is, "%s\n", lines[i]);
		if (i == inner) {
			fortran(is, "ISVKEY = ISVKEY + 1");
			strcpy(line, "WRITE(11,*) ISVKEY");
			for (int d = 0; d < depth; d++)
				snprintf(line + strlen(line), sizeof line - strlen(line), ", %s", loops[d].var);
			fortran(is, line);
		}
		if (i == last)
			fortran(is, "CLOSE(11)");
	}
	fclose(is);
	return 0;
}

/* fpt [-is] program.f */
JNIEXPORT jint JNICALL Java_isv_fpt_fptJNI_fpt_1main(JNIEnv *env, jclass cls, jobjectArray args) {
	int n = (*env)->GetArrayLength(env, args), rc;
	const char *program = NULL;
	char *copy;
	for (int i = 1; i < n; i++) {
		jstring s = (jstring) (*env)->GetObjectArrayElement(env, args, i);
		const char *c = (*env)->GetStringUTFChars(env, s, NULL);
		if (c[0] != '-') {
			free((void *) program);
			program = strdup(c);
		} else if (strcmp(c, "-is")) {
			fprintf(stderr, "fpt stand-in: option %s is not supported\n", c);
		}
		(*env)->ReleaseStringUTFChars(env, s, c);
	}
	if (!program)
		return 2;
	copy = (char *) program;
	rc = fpt(copy);
	free(copy);
	while (nlines > 0)
		free(lines[--nlines]);
	return rc;
}
