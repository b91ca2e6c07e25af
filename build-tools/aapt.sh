#!/usr/bin/env bash
# Unpacks AARs, explodes their classes onto the class path, links app + library (AAR) resources
# with Debian's aapt (v1), compiles R for the app and every library package, and writes a resource
# apk plus com/android/tools/test_config.properties for Robolectric.
# args: <basedir> <build dir> <framework jar (android-all 14)> <app package>
set -euo pipefail
BASE="$1"; OUT="$2"; FW="$3"; PKG="$4"
AARS="$OUT/aars"
GEN="$OUT/r-sources"
rm -rf "$GEN"; mkdir -p "$GEN" "$AARS" "$OUT/aar-classes" "$OUT/test-classes/com/android/tools"

xz() { # extract zip $1 into dir $2 (unzip if present, else the JDK's jar)
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
# unpack each AAR once, and explode its classes.jar + libs/*.jar into target/aar-classes (main AARs)
# or target/test-classes (test-only AARs such as androidx.test:monitor)
for kind in main test; do
  dest="$OUT/aar-classes"; [ "$kind" = test ] && dest="$OUT/test-classes"
  for f in "$OUT/aar-files/$kind"/*.aar; do
    [ -e "$f" ] || continue
    d="$AARS/$kind/$(basename "$f" .aar)"
    [ -f "$d/.done" ] && continue
    xz "$f" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && xz "$j" "$dest"; done
    touch "$d/.done"
  done
done
rm -f "$OUT/aar-classes/META-INF/MANIFEST.MF" "$OUT/test-classes/META-INF/MANIFEST.MF"
# make aapt2-era library resources acceptable to aapt v1 (idempotent, so simply run over all of them)
dirs=(); for d in "$AARS"/main/*/res; do [ -d "$d" ] && dirs+=("$d"); done
java "$(dirname "$0")/FixRes.java" "${dirs[@]}"

# app res first (wins), then every library's res; R classes for every library package
resargs=(-S "$BASE/src/main/res")
extra=()
for d in "$AARS"/main/*/; do
  d="${d%/}"
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && resargs+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && extra+=("$p")
done
extras=$(printf '%s\n' "${extra[@]}" | sort -u | grep -vx "$PKG" | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${resargs[@]}" \
  -A "$BASE/src/main/assets" \
  -I "$FW" \
  -J "$GEN" \
  --custom-package "$PKG" \
  --extra-packages "$extras" \
  -F "$OUT/resources.ap_"

# compile the R classes (the app's and one per library package: ~190 MB of source) here, and only when they
# changed, rather than as a source root: as sources they cost kapt, kotlinc and javac ~60 s on every build
sum=$(find "$GEN" -name R.java | sort | xargs cat | md5sum | cut -d' ' -f1)
if [ "$sum" != "$(cat "$OUT/r-classes.md5" 2>/dev/null)" ]; then
  rm -rf "$OUT/r-classes"; mkdir -p "$OUT/r-classes"
  find "$GEN" -name R.java > "$OUT/r-sources.txt"
  javac -nowarn -encoding UTF-8 --release 17 -d "$OUT/r-classes" @"$OUT/r-sources.txt"
  echo "$sum" > "$OUT/r-classes.md5"
fi

# target/classes := the AARs' classes + R classes and nothing else, on every build: kapt (Hilt) must see the
# AAR classes but no class compiled by an earlier build (stale Hilt components make it skip generating them)
rm -rf "$OUT/classes"
cp -r "$OUT/aar-classes" "$OUT/classes"   # plain copies (0.2 s), no hard links: compilers write here
cp -r "$OUT/r-classes/." "$OUT/classes/"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
android_merged_assets=$BASE/src/main/assets
PROPS
echo "aapt: linked $(( ${#resargs[@]} / 2 )) res dirs, R for $PKG + $(echo "$extras" | tr ':' '\n' | wc -l) library packages"
