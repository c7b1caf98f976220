#!/usr/bin/env bash
# Developer check, outside Maven: regenerates R with aapt (tools/resources.sh), compiles all Kotlin and Java
# (src/main/java, stubs, R) into a private temporary folder and prints the errors whose lines match $1.
# Needs one `mvn generate-sources` before (AARs copied to target/aars, class path in target/cp.txt).
cd "$(dirname "$0")/.."
pattern=${1:-.}
tmp=$(mktemp -d /tmp/check.XXXXXX)
trap "rm -rf $tmp" EXIT
{
  flock 9
  [ -f target/cp.txt ] || mvn -q dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile=target/cp.txt >/dev/null
  if ! bash tools/resources.sh > "$tmp/aapt.log" 2>&1; then
    echo "== aapt failed: its errors below; R is made without the resource files that fail =="
    grep -v '^$' "$tmp/aapt.log" | grep -E -- "$pattern" | head -60
    cp -r src/main/res "$tmp/res"
    for _ in 1 2 3 4 5 6; do
      bad=$(grep -oE '^src/main/res/[^:]+' "$tmp/aapt.log" | sort -u)
      [ -z "$bad" ] && break
      for f in $bad; do rm -f "$tmp/res/${f#src/main/res/}"; done
      RES_DIR="$tmp/res" bash tools/resources.sh > "$tmp/aapt.log" 2>&1 && break
      sed -i "s|$tmp/res/|src/main/res/|g" "$tmp/aapt.log"
    done
  fi
  cp -r target/generated-sources/r "$tmp/r"
} 9> target/.check.lock
cp=$(tr ':' '\n' < target/cp.txt | grep -v '\.aar$' | grep -v test-parameter-injector | paste -sd:)
for j in target/aars/main-unpacked/*/classes.jar target/aars/main-unpacked/*/libs/*.jar; do [ -f "$j" ] && cp="$cp:$j"; done
mkdir -p "$tmp/kt" "$tmp/classes"
kc=$(paste -sd: target/kotlinc-cp.txt 2>/dev/null)
if [ -z "$kc" ]; then
  (cd /tmp && mvn -q dependency:get -Dartifact=org.jetbrains.kotlin:kotlin-compiler-embeddable:2.0.21 >/dev/null)
  kc=$(ls ~/.m2/repository/org/jetbrains/kotlin/kotlin-compiler-embeddable/2.0.21/*.jar ~/.m2/repository/org/jetbrains/kotlin/kotlin-stdlib/2.0.21/kotlin-stdlib-2.0.21.jar ~/.m2/repository/org/jetbrains/kotlin/kotlin-script-runtime/2.0.21/*.jar ~/.m2/repository/org/jetbrains/kotlin/kotlin-daemon-embeddable/2.0.21/*.jar ~/.m2/repository/org/jetbrains/intellij/deps/trove4j/*/*.jar ~/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/*.jar | paste -sd:)
fi
find src/main/java stubs -name '*.java' -o -name '*.kt' | grep -v '^stubs/backend' > "$tmp/src.txt"
find "$tmp/r" -name '*.java' >> "$tmp/src.txt"
java -Xmx2g -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 11 -nowarn \
  -cp "$cp" -d "$tmp/kt" $(cat "$tmp/src.txt") > "$tmp/kt.log" 2>&1
grep '\.java$' "$tmp/src.txt" > "$tmp/java.txt"
javac -nowarn -proc:none -Xmaxerrs 100000 --release 11 -encoding UTF-8 -cp "$tmp/kt:$cp" -d "$tmp/classes" @"$tmp/java.txt" > "$tmp/javac.log" 2>&1
echo "== kotlin: $(grep -c ': error:' "$tmp/kt.log") errors, javac: $(grep -c ': error:' "$tmp/javac.log") errors (all files) =="
grep -A2 ': error:' "$tmp/kt.log" | grep -E -A2 -- "$pattern.*: error:|: error:.*$pattern" | grep -v '^--$'
grep -A2 ': error:' "$tmp/javac.log" | grep -E -A2 -- "$pattern.*: error:|: error:.*$pattern" | grep -v '^--$'
