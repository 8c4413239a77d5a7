#!/usr/bin/env bash
# Compile check for work in progress, apart from Maven's target/classes:
#   bash build/check.sh OUTDIR path...   (paths: .java files or folders, searched for *.java)
# Compiles the given sources together with stubs/libs against the libraries and generated R
# (run `mvn -q compile` once first), printing javac's errors.
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1; shift
mkdir -p "$out"
[ -f "$root/target/cp.txt" ] || (cd "$root" && mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=compile >/dev/null)
find "$@" "$root/stubs/libs" -name '*.java' 2>/dev/null | sort -u > "$out/sources.txt"
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 --release 8 -proc:none -d "$out" \
  -cp "$root/target/classes:$(cat "$root/target/cp.txt")" @"$out/sources.txt" 2>&1 | grep -v '^Note:'
