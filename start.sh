#!/bin/sh
# Starts the app under Robolectric: the phone's folders (stubs/device.sh), the app-list server with
# the sample list (stubs/app-server.sh), then Splash1 through the Start launcher.
set -e
cd "$(dirname "$0")"
bash stubs/device.sh
sh stubs/app-server.sh >/dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -q -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
