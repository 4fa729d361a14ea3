#!/usr/bin/env bash
# Usage: aapt.sh <module dir> <aar-unpacked dir> <out dir>
# Compiles the app's res/ together with every AAR's res/ (app first: first -S wins) against Debian's
# framework-res.apk (API 29), writes R.java for com.yy.autokey plus every --extra-packages package
# (same ids everywhere), and the binary resource apk (with src/main/assets) that Robolectric loads.
set -euo pipefail
mod="$1"; aars="$2"; out="$3"
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
rm -rf "$out/r" && mkdir -p "$out/r"
args=(-S "$mod/src/main/res")
while IFS= read -r d; do args+=(-S "$d"); done < "$aars/res-dirs.txt"
if [ -d "$mod/src/main/assets" ]; then args+=(-A "$mod/src/main/assets"); fi
# extra packages: the app's other R users + every AAR package with an R.txt
extra="com.yy.base:com.solteto.commonlib:$(paste -sd: "$aars/packages.txt")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$mod/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${args[@]}" \
  -J "$out/r" \
  --extra-packages "$extra" \
  -F "$out/resources.ap_"
echo "aapt: $(find "$out/r" -name R.java | wc -l) R.java files, $(stat -c %s "$out/resources.ap_") bytes apk"
