#!/bin/sh
# Stand-in for the part of the phone that Splash1 relies on: the app's data folder under /data/data
# and the phone's /system/bin/chmod, linked to this machine's chmod. Run as root.
set -e
mkdir -p /data/data/videomedia.audiovideomixer /system/bin
[ -e /system/bin/chmod ] || ln -s "$(command -v chmod)" /system/bin/chmod
