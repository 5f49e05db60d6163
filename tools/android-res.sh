#!/bin/bash
# Run by exec-maven-plugin (generate-sources): $1=basedir $2=target. In: target/android/aars-{main,test}.txt.
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$(mkdir -p "$2" && cd "$2" && pwd); A=$OUT/android
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FW" ] ||
  { echo "android-res.sh: needs aapt, unzip, $FW: apt-get install aapt android-framework-res unzip (see README)" >&2; exit 1; }
rm -rf "$A/aar" "$A/fwext" "$OUT/generated-sources/r"
mkdir -p "$A/aar" "$A/fwext/res/values" "$OUT/generated-sources/r" "$OUT/classes" "$OUT/test-classes" \
         "$OUT/generated-test-resources/android/com/android/tools"

# API-29 framework-res lacks android:attr/lStar (API 31, androidx.core>=1.7): 2nd "android" pkg (-x) with it at 0x01010647
echo '<manifest package="android"/>' > "$A/fwext/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > "$A/fwext/res/values/attrs.xml"
aapt package -f -x -M "$A/fwext/AndroidManifest.xml" -S "$A/fwext/res" -F "$A/fwext/fwext.apk"

IFS=: read -r -a MAIN < <(cat "$A/aars-main.txt"; echo)
IFS=: read -r -a ALL < <(cat "$A/aars-test.txt"; echo)
RES=(); PKGS=(); ASSETS=()
for aar in "${MAIN[@]}"; do
  [ -n "$aar" ] || continue
  d=$A/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$OUT/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$OUT/classes"; done
  if [ -d "$d/res" ]; then
    RES+=(-S "$d/res")   # aapt2-only <id name="x"/> (lifecycle, activity, savedstate) -> aapt1 syntax
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  fi
  [ -d "$d/assets" ] && ASSETS+=(-A "$d/assets")
  [ -s "$d/R.txt" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
for aar in "${ALL[@]}"; do      # test-only AARs (Robolectric needs androidx.test:monitor classes): classes only
  [ -n "$aar" ] || continue
  case ":$(cat "$A/aars-main.txt"):" in *":$aar:"*) continue;; esac
  d=$A/aar/test-$(basename "$aar" .aar)
  unzip -qo "$aar" classes.jar -d "$d" 2>/dev/null && unzip -qo "$d/classes.jar" -d "$OUT/test-classes"
done

# app res first (highest priority), then AAR res in pom order; R for app + every AAR package with an R.txt
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets" "${ASSETS[@]}")
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FW" -I "$A/fwext/fwext.apk" ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$OUT/generated-sources/r" -F "$A/resources.ap_" 2>&1 |
  { grep -v -e 'entry count inconsistent' -e 'is beyond type entryCount' || true; }

PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -n1)
cat > "$OUT/generated-test-resources/android/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-res.sh: $((${#RES[@]} / 2)) AAR res dirs, ${#PKGS[@]} AAR R packages, resources.ap_ $(stat -c %s "$A/resources.ap_") bytes"
