#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AndroidX AARs onto the class paths and links
# src/main/res with their resources by aapt 1, generating R.
# Usage: prepare-android.sh <build dir> <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "$1")
rm -rf $T/aar/x $T/generated-sources/r
mkdir -p $T/aar/x $T/classes $T/test-classes $T/generated-sources/r

unpack() { # <aar> <classes dir> ; prints the unpacked folder
  local d=$T/aar/x/$(basename "$1" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "$(realpath "$1")")
  [ -f "$d/classes.jar" ] && (cd "$2" && jar xf "$d/classes.jar")
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$2" && jar xf "$j"); done
  rm -rf "$2/META-INF"
  echo "$d"
}

res=() pkgs=()
for a in $T/aar/main/*.aar; do
  d=$(unpack "$a" $T/classes)
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for a in $T/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$a")" ] || unpack "$a" $T/test-classes >/dev/null
done

extra=$(IFS=:; echo "clubs.zerotwo.com.cercanos${pkgs:+:${pkgs[*]}}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$2" \
  -S src/main/res "${res[@]}" -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
