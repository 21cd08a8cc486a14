#!/usr/bin/env bash
# Starts the app the way Android does, under Robolectric, against the stand-in server in stubs/:
#   ./run.sh [seconds] [port]      (default 60 s, port 8089)
# The stand-in's log and the app's log go to the console; a PNG of the screen every five seconds
# goes to target/screens/.
set -eu
cd "$(dirname "$0")"
seconds=${1:-60}
port=${2:-8089}
url=http://127.0.0.1:$port
java stubs/PanelStub.java "$port" &
stub=$!
trap 'kill $stub' EXIT
for i in $(seq 100); do (echo > /dev/tcp/127.0.0.1/$port) 2>/dev/null && break; sleep 0.2; done
mvn -B -q validate
mvn -B -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.logging=stdout \
    -Dseconds="$seconds" -Dambiente.panelUrl="$url" -Dambiente.siteUrl="$url" -Dambiente.newsUrl="$url"
