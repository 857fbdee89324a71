#!/bin/bash
# Runs in generate-sources, after maven-dependency-plugin copied the AARs:
#  - unpacks every compile-scope AAR; its classes.jar (and libs/*.jar) go into target/classes,
#    its res/ is linked into the aapt run as an overlay, its package goes to --extra-packages
#  - test-only AARs (androidx.test:monitor, espresso-idling-resource): classes into target/test-classes
#  - aapt writes R.java (app + libraries) to target/generated-sources/r and the resources apk
#  - writes com/android/tools/test_config.properties for Robolectric into target/test-classes
set -euo pipefail
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
T=target
rm -rf $T/aar-unpacked $T/generated-sources/r
mkdir -p $T/generated-sources/r $T/aapt $T/classes $T/test-classes/com/android/tools $T/aar-unpacked
RES_ARGS=(-S src/main/res)
PKGS=()
shopt -s nullglob
for aar in $T/aar/main/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aar-unpacked/$n
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do unzip -q -o "$j" -d $T/classes; done
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt (v1) rejects the aapt2-only <id name="x"/> tag: rewrite to <item type="id" name="x"/>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    # aapt 10 links against API 29 framework-res, which has no android:lStar (API 31, used by core >= 1.8.0
    # in <declare-styleable name="ColorStateListItem">). Replace it by a local float attr named android_lStar:
    # the generated styleable index keeps the name ColorStateListItem_android_lStar that core's classes read.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
    RES_ARGS+=(-S "$d/res")
  fi
  # R classes are needed even for AARs without res if their code references R (rare); include when R.txt non-empty
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then PKGS+=("$pkg"); fi
done
for aar in $T/aar/test/*.aar; do
  n=$(basename "$aar" .aar)
  [ -f "$T/aar/main/$n.aar" ] && continue
  d=$T/aar-unpacked/$n
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/test-classes
done
EXTRA=$(IFS=:; echo "${PKGS[*]-}")
CMD=(aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW
  "${RES_ARGS[@]}" -J $T/generated-sources/r -F $T/aapt/resources.ap_)
[ -n "$EXTRA" ] && CMD+=(--extra-packages "$EXTRA")
echo "${CMD[@]}" > $T/aapt/command.txt
"${CMD[@]}"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/aapt/resources.ap_
android_custom_package=cyrorio.player
P
