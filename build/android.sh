#!/usr/bin/env bash
# The Android build steps that no Maven plugin does, called from pom.xml:
#   prepare  unpacks the AARs onto the class path, makes R and target/resources.ap_ with aapt,
#            and gives kapt a copy of the sources without the kept *Factory/_Impl files
#   dedupe   drops what kapt generated again of the files that stand in src/main/java
#   copy     puts the Kotlin classes beside the AAR classes for javac
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
case "$1" in
prepare)
  rm -rf $T/aar-x $T/generated-sources/r $T/kapt-src
  mkdir -p $T/aar-x $T/classes $T/test-libs/com/android/tools $T/generated-sources/r $T/kapt-src
  res=() pkgs=()
  for a in $T/aar/*.aar $T/aar-test/*.aar; do
    d=$T/aar-x/$(basename "$a" .aar)
    [ -d "$d" ] && continue
    out=$T/classes; [[ $a == $T/aar-test/* ]] && out=$T/test-libs
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*values*' -name '*.xml' -exec sed -i \
        -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' \
        -e 's|<id name=|<item type="id" name=|g' {} +
      res+=(-S "$d/res")
    fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  done
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
  printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.valtavel.playground\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-libs/com/android/tools/test_config.properties
  cp -r src/main/java/. stubs/. $T/kapt-src/
  find $T/kapt-src \( -name '*Factory.java' -o -name '*_Impl.java' \) -delete ;;
dedupe)
  rm -rf $T/kapt-src
  g=$T/generated-sources/kapt/compile
  (cd $g && find . -name '*.java') | while read -r f; do [ ! -f "src/main/java/$f" ] || rm "$g/$f"; done ;;
copy)
  cp -r $T/kotlin-classes/. $T/classes/ ;;
esac
