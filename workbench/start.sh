#!/bin/sh
# start.sh [eclipse args...]: build the plug-ins, assemble the workbench (target/eclipse) and start it on $DISPLAY
# with a fresh configuration area; workspace $WS (default workbench/target/ws). JVM options in $JAVA_OPTS.
set -e
cd "$(dirname "$0")/.."
[ -n "$NOBUILD" ] || mvn -B -q package -DskipTests
E=workbench/target/eclipse
rm -rf workbench/target/config && mkdir -p workbench/target/config && cp $E/configuration/config.ini workbench/target/config/
# the launcher, and the character-set bundle with log4j: Charset.forName finds the "LETSJ" charset only on the JVM
# class path (bundles do not see this copy; they use their own)
CP=$(ls $E/plugins/org.eclipse.equinox.launcher-*.jar $E/plugins/003_tde-*[0-9T].jar $E/plugins/log4j-*.jar | tr '\n' :)
# the host file share stand-in (stubs/cifs-share): its native library and `net` command, on the folder
# $OS2200_CIFS_ROOT (default workbench/target/cifs) where \\host\share is host/share
export OS2200_CIFS_ROOT="${OS2200_CIFS_ROOT:-$PWD/workbench/target/cifs}" PATH="$PWD/stubs/cifs-share/bin:$PATH"
exec java $JAVA_OPTS -Xmx1g -Djava.library.path="$PWD/stubs/cifs-share/target" -cp "$CP" org.eclipse.equinox.launcher.Main -configuration workbench/target/config \
  -pluginCustomization "$PWD/workbench/plugin_customization.ini" -data "${WS:-workbench/target/ws}" -consoleLog "$@"
