#!/usr/bin/env bash
# Starts the app in Robolectric from its launcher (Splash) against the stub backend, prints each screen it
# reaches with its visible texts, then walks the steps given as arguments:
#   tap:ID  type:ID=TEXT  back  wait:SECONDS  shot:FILE.png
# e.g. tools/start.sh tap:btn_start wait:2 shot:/tmp/start.png
cd "$(dirname "$0")/.."
steps="$*"
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="$steps" -Dtest.output.file=false \
  -DtrimStackTrace=true -Dsurefire.useFile=false 2>&1 | grep -v '^\[\|^WARNING\|^$'
