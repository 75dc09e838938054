#!/bin/bash
# Compiles the named Java files (and what they reference) into OUT, without Maven, for a quick
# check while working: build/check.sh OUT File.java... Needs one `mvn compile` run first.
set -eu
cd "$(dirname "$0")/.."
out=$1; shift; mkdir -p "$out"
javac -nowarn -encoding UTF-8 -source 8 -target 8 -proc:none -Xmaxerrs 2000 -Xlint:-options -d "$out" \
  -cp "target/classes:$(cat target/classpath.txt)" \
  -sourcepath src/main/java:stubs/src:stubs/server:target/generated-sources/r "$@"
