#!/usr/bin/env bash
# Starts the program: this plug-in (target/classes) in the Eclipse 4.16 platform that the build
# assembles in target/platform and target/configuration/config.ini. Builds first if needed.
# Usage: ./start.sh WORKSPACE_FOLDER [more platform arguments]
# Runs on $DISPLAY, or under Xvfb when there is none.
set -eu
here=$(cd "$(dirname "$0")" && pwd)
[ $# -ge 1 ] || { echo "usage: $0 WORKSPACE_FOLDER [arguments]" >&2; exit 2; }
mkdir -p "$1"
workspace=$(cd "$1" && pwd)
shift
if [ ! -f "$here/target/configuration/config.ini" ] || [ ! -f "$here/target/classes/plugin.xml" ]; then
	mvn -q -B -f "$here/pom.xml" -DskipTests package
fi
osgi=$(ls "$here"/target/platform/org.eclipse.osgi-*.jar)
launcher=$(ls "$here"/target/platform/org.eclipse.equinox.launcher-*.jar)
run=(java -Dosgi.framework="file:$osgi" -jar "$launcher" -configuration "file:$here/target/configuration/"
	-data "$workspace" -application de.calnelix.ermt.application -consoleLog -nosplash -clean "$@")
if [ -z "${DISPLAY:-}" ]; then
	exec xvfb-run -a -s "-screen 0 1280x1024x24" "${run[@]}"
fi
exec "${run[@]}"
