#!/bin/bash
# Run from ${project.basedir} by exec-maven-plugin in generate-sources, after dependency:copy-dependencies
# (includeTypes=aar, stripVersion) copied every AAR to target/aar-files/.  Arg 1: path of the android-all jar.
#  1) unzips each AAR into target/aar/<artifactId>/ and merges its classes.jar (+libs/*.jar) into target/classes
#  2) builds target/fwsup.apk: the android:attr ids that API 29 framework-res lacks (lStar, ...), read from android-all's android.R$attr
#  3) runs aapt: R.java for the app + every AAR package with resources (--extra-packages), and the resource apk target/app-res.apk
set -euo pipefail
ANDROID_ALL=$1
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=target/generated-sources/r
mkdir -p target/tmp   # surefire argLine sets java.io.tmpdir here (Robolectric extracts fonts/icu there)
rm -rf "$GEN" target/aar; mkdir -p "$GEN" target/classes target/aar
for f in target/aar-files/*.aar; do
  [ -f "$f" ] || continue
  n=$(basename "$f" .aar); unzip -qo "$f" -d "target/aar/$n"
done
# aapt2-only syntax in AAR values (e.g. <id name="x"/> in savedstate/lifecycle) -> aapt1 syntax
find target/aar -path '*/res/layout*/*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
find target/aar -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'

if [ ! -s target/fwsup.apk ] || [ "$ANDROID_ALL" -nt target/fwsup.apk ]; then
  rm -rf target/fwsup && mkdir -p target/fwsup/res/values
  aapt dump resources "$FW" 2>/dev/null | grep -oE 'spec resource 0x0101[0-9a-f]{4} android:attr/[A-Za-z0-9_]+' | sed 's#.*android:attr/##' | sort -u > target/fwsup/have.txt
  javap -classpath "$ANDROID_ALL" -constants 'android.R$attr' | sed -nE 's/.* int ([A-Za-z0-9_]+) = ([0-9]+);/\1 \2/p' | sort > target/fwsup/all.txt
  { echo '<resources>'
    join -v1 target/fwsup/all.txt target/fwsup/have.txt | while read -r name id; do
      printf '<attr name="%s"/><public type="attr" name="%s" id="0x%08x"/>\n' "$name" "$name" "$id"; done
    echo '</resources>'; } > target/fwsup/res/values/attrs.xml
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > target/fwsup/AndroidManifest.xml
  aapt package -f -x -M target/fwsup/AndroidManifest.xml -S target/fwsup/res -F target/fwsup.apk
fi

RES=(-S src/main/res)
PKGS=()
for d in target/aar/*/; do
  d=${d%/}
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d target/classes -x 'META-INF/*'; done
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    [ -d "$d/res" ] && RES+=(-S "$d/res")
  fi
done
EXTRA=()
[ ${#PKGS[@]} -gt 0 ] && EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")")
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$GEN" -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I "$FW" -I target/fwsup.apk -F target/app-res.apk "${EXTRA[@]}" 2> >(grep -v 'ResourceType W .*\(entry index\|entry count\)' >&2)
echo "aapt: R for com.app.bfb + ${#PKGS[@]} library packages, $(( ${#RES[@]} / 2 )) res dirs -> target/app-res.apk"
