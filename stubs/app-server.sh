#!/bin/sh
# Stand-in for the app-list server: serves the JSON list and the icons beside it from the folder it
# is given (by default the sample list in stubs/applist) on 127.0.0.1, port 8765 unless given,
# through Python's own http.server. The sample's icon addresses name that port.
exec python3 -m http.server "${2:-8765}" --bind 127.0.0.1 --directory "${1:-$(dirname "$0")/applist}"
