#!/usr/bin/env bash
# Usage: unpack-aars.sh <aars.txt from dependency:list> <unpack dir> <classes dir>
# For every AAR (in Maven's resolution order): unzip it to <unpack dir>/<group>_<artifact>/,
# unzip its classes.jar and libs/*.jar into <classes dir>, and record
#   <unpack dir>/res-dirs.txt   one res/ folder per line, in order (first wins in aapt)
#   <unpack dir>/packages.txt   the AAR's package (from its AndroidManifest.xml), if it has resources
set -euo pipefail
list="$1"; out="$2"; classes="$3"
rm -rf "$out"; mkdir -p "$out" "$classes"
: > "$out/res-dirs.txt"; : > "$out/packages.txt"
grep -E ':aar:' "$list" | sed -e 's/^[[:space:]]*//' -e 's/ -- .*$//' | while IFS= read -r line; do
  ga=$(echo "$line" | cut -d: -f1,2 | tr ':' '_')
  aar=$(echo "$line" | cut -d: -f6-)
  [ -f "$aar" ] || { echo "unpack-aars: no file for $line" >&2; exit 1; }
  d="$out/$ga"; mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*'
  done
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 rewrites: <id name="x"/> -> <item type="id" name="x"/>;
    # <attr name="android:foo" format="..."/> -> no format (re-declaring a framework attr's format is an error in v1)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    # aapt v1 wants @+id/ for an id not yet declared (forward references in layouts are an error)
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    echo "$d/res" >> "$out/res-dirs.txt"
  fi
  # a library's code reads its own R only if it has (or inherits) resources: R.txt non-empty
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then echo "$pkg" >> "$out/packages.txt"; fi
done
echo "unpack-aars: $(grep -c ':aar:' "$list") AARs, $(wc -l < "$out/res-dirs.txt") res dirs, $(wc -l < "$out/packages.txt") R packages"
