#!/bin/bash
# Link the app's resources with every AAR's resources (aapt2, Debian package `aapt`), like AGP does:
#   target/resources.ap_                  resources.arsc + compiled XML + assets (for Robolectric)
#   target/generated-sources/r/**/R.java  R of the app package and of every AAR package (same ids)
#   target/robolectric-config/com/android/tools/test_config.properties  (points Robolectric at them)
# Needs: tools/android_deps.py install (target/aar/) and the android-all jar in the local repository.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
REPO=${MAVEN_REPO_LOCAL:-$HOME/.m2/repository}
# Framework resources to link against: an android-all jar is an APK-shaped zip (resources.arsc + manifest).
# Debian's aapt2 (Android 10) cannot read Android 15's resources.arsc, and Debian's framework-res.apk
# (API 29) lacks android:attr/lStar that androidx.core needs; android-all 14 links (and runs under sdk 35).
LINK_ALL=${LINK_ANDROID_ALL_VERSION:-14-robolectric-10818077}
ANDROID_JAR=${ANDROID_JAR:-$REPO/org/robolectric/android-all/$LINK_ALL/android-all-$LINK_ALL.jar}
if [ ! -f "$ANDROID_JAR" ]; then
  mvn -B -q ${MAVEN_REPO_LOCAL:+-Dmaven.repo.local=$REPO} dependency:get \
    -Dartifact=org.robolectric:android-all:$LINK_ALL -Dtransitive=false
fi
MANIFEST=$ROOT/src/main/AndroidManifest.xml
OUT=$ROOT/target/res-build
GEN=$ROOT/target/generated-sources/r
rm -rf "$OUT" "$GEN"
mkdir -p "$OUT/flat" "$GEN"

overlays=()
pkgs=()
i=0
while read -r scope lib pkg hasres; do
  [ "$pkg" != "-" ] && pkgs+=("$pkg")
  if [ "$hasres" = res ]; then
    i=$((i + 1))
    f=$(printf '%s/flat/%03d-%s.zip' "$OUT" $i "$lib")
    aapt2 compile --dir "$ROOT/target/aar/$lib/res" -o "$f"
    overlays+=(-R "$f")
  fi
done < "$ROOT/target/aar/libraries.txt"

if [ -d "$ROOT/src/main/res" ]; then
  aapt2 compile --dir "$ROOT/src/main/res" -o "$OUT/flat/zzz-app.zip"
  overlays+=(-R "$OUT/flat/zzz-app.zip")
fi
assets=()
[ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt2 link -o "$ROOT/target/resources.ap_" -I "$ANDROID_JAR" --manifest "$MANIFEST" \
  --auto-add-overlay "${overlays[@]}" "${assets[@]}" \
  --java "$GEN" --extra-packages "$extra" \
  --min-sdk-version 24 --target-sdk-version 35

pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
mkdir -p "$ROOT/target/robolectric-config/com/android/tools"
cat > "$ROOT/target/robolectric-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_resources=$ROOT/src/main/res
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$ROOT/target/resources.ap_
android_custom_package=$pkg
EOF
echo "resources linked: $(find "$GEN" -name R.java | wc -l) R classes, $((${#overlays[@]} / 2)) resource sets" >&2
