#!/bin/sh
# test.sh [regex]: start the assembled workbench on $DISPLAY with a fresh configuration area and workspace, run the
# *IT classes of the installed test fragments (only those whose name matches the regex) in its UI thread, close it.
# Exit code 0 = all passed.
set -e
cd "$(dirname "$0")/.."
[ -n "$DISPLAY" ] || { echo "test.sh: no DISPLAY; run under xvfb-run" >&2; exit 2; }
rm -rf workbench/target/ws-test workbench/target/cifs-test
export OS2200_CIFS_ROOT="$PWD/workbench/target/cifs-test"
NOBUILD=1 WS=workbench/target/ws-test exec sh workbench/start.sh -nosplash \
  -application com.fenrenix.tde.testrunner.ui -tests "${1:-.*}"
