#!/usr/bin/env bash
# Run by Maven (generate-sources): puts every unpacked AAR's classes on the class path (target/classes)
# and has Debian's aapt build R for the app and each library package, plus the resources .ap_
# and the test config that Robolectric reads.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t="$root/target"
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools" "$root/src/main/assets"
# Each AAR (copied by Maven with its group id in the name) is unpacked once.
for a in "$t"/aar/*.aar; do
  d="$t/aar/$(basename "$a" .aar)"
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
done
jar() { unzip -qo "$1" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; }  # 11: nothing but META-INF
res=() pkgs=(io.dcloud.H53DA2BA2.libbasic cn.jalvador.amap)
while IFS= read -r m; do
  d=$(dirname "$m")
  [ -f "$d/classes.jar" ] && jar "$d/classes.jar"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && jar "$j"; done
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  # AndroidX resources clash with the support library's: their R is made from the support res.
  case "$d" in */androidx.*) continue;; esac
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
done < <(find "$t/aar" -name AndroidManifest.xml | sort)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res[@]}" -A "$root/src/main/assets" --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
# The R classes are compiled here, beside the libraries' classes, so that first-commit copies of
# library R classes stay out of the build.
find "$t/generated-sources/r" -name R.java > "$t/r-sources.txt"
javac -nowarn --release 8 -encoding UTF-8 -d "$t/classes" @"$t/r-sources.txt"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=io.dcloud.H53DA2BA2
P
