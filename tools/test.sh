#!/usr/bin/env bash
# Developer test run, outside Maven (several people can run it at once): compiles the app like tools/check.sh
# into a private folder, compiles src/test/java, makes sure the stub backend runs, and runs the given JUnit
# classes (fully qualified names) under Robolectric with the same settings as surefire.
# usage: tools/test.sh com.example.FooTest [more classes]      (needs one `mvn test-compile` before)
cd "$(dirname "$0")/.."
tmp=$(mktemp -d /tmp/test.XXXXXX)
trap "rm -rf $tmp" EXIT
{
  flock 9
  [ -f target/test-cp.txt ] || mvn -q dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt >/dev/null
  bash tools/resources.sh > "$tmp/aapt.log" 2>&1 || { cat "$tmp/aapt.log"; exit 1; }
  cp -r target/generated-sources/r "$tmp/r"
  mkdir -p "$tmp/cfg/com/android/tools"; cp target/test-classes/com/android/tools/test_config.properties "$tmp/cfg/com/android/tools/"
} 9> target/.check.lock
cp=$(tr ':' '\n' < target/test-cp.txt | grep -v '\.aar$' | paste -sd:)
for j in target/aars/*-unpacked/*/classes.jar target/aars/*-unpacked/*/libs/*.jar; do [ -f "$j" ] && cp="$cp:$j"; done
kc=$(paste -sd: target/kotlinc-cp.txt)
mkdir -p "$tmp/classes" "$tmp/tests"
find src/main/java stubs "$tmp/r" -name '*.java' -o -name '*.kt' | grep -v 'stubs/backend' > "$tmp/src.txt"
mcp=$(echo "$cp" | tr ':' '\n' | grep -v 'test-parameter-injector\|/org/robolectric/[a-z-]*/4\.' | paste -sd:)
java -Xmx2g -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 11 -nowarn \
  -cp "$mcp" -d "$tmp/classes" $(cat "$tmp/src.txt") > "$tmp/kt.log" 2>&1 || { grep -A2 'error:' "$tmp/kt.log"; exit 1; }
grep '\.java$' "$tmp/src.txt" > "$tmp/java.txt"
javac -nowarn -proc:none --release 11 -encoding UTF-8 -cp "$tmp/classes:$mcp" -d "$tmp/classes" @"$tmp/java.txt" || exit 1
find src/test/java -name '*.java' > "$tmp/tjava.txt"
javac -nowarn -proc:none --release 11 -encoding UTF-8 -cp "$tmp/classes:$cp" -d "$tmp/tests" @"$tmp/tjava.txt" || exit 1
bash tools/stub-backend.sh
java -Xmx3g -Drobolectric.usePreinstrumentedJars=false -Drobolectric.offline=true \
  -Drobolectric.dependency.dir=$HOME/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2 \
  -Djdk.net.hosts.file=target/stub/hosts -Djavax.net.ssl.trustStore=target/stub/trust.jks \
  -Djavax.net.ssl.trustStorePassword=changeit --add-opens java.base/java.io=ALL-UNNAMED ${JAVA_OPTS:-} \
  -cp "$tmp/tests:$tmp/classes:$tmp/cfg:src/test/resources:$cp" org.junit.runner.JUnitCore "$@"
