#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs that dependency:copy-dependencies put in
# target/aars, puts their classes on the class path (target/classes), merges the app manifest with
# the AARs' manifests, compiles and links all resources with aapt2 into R classes and
# target/resources.ap_, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=${1:?android-all jar for aapt2 -I}
APP_PACKAGE=com.fennetor.ourapp
# Packages whose R the app's own code imports although their resources ship with the app.
APP_EXTRA_PACKAGES=com.example.webmodule:com.amar.library:com.facebook

rm -rf $T/aar $T/aapt $T/generated-sources/r
mkdir -p $T/aar $T/aapt/flat $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

packages=""
flats=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # 11: the jar holds nothing but META-INF
    [ ! -f "$jar" ] || unzip -qq -o "$jar" -d $T/classes -x 'META-INF/*' || [ $? -eq 11 ]
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    python3 build/inline_macros.py "$dir/res"
    aapt2 compile --dir "$dir/res" -o "$T/aapt/flat/$name.zip"
    flats+=(-R "$T/aapt/flat/$name.zip")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(python3 -c 'import sys,xml.dom.minidom as m; print(m.parse(sys.argv[1]).documentElement.getAttribute("package"))' "$dir/AndroidManifest.xml")
    case ":$packages:" in *":$pkg:"*) ;; *) packages="${packages:+$packages:}$pkg" ;; esac
  fi
done

aapt2 compile --dir src/main/res -o $T/aapt/flat/app.zip
python3 build/merge_manifests.py src/main/AndroidManifest.xml $T/aar $T/AndroidManifest.xml

aapt2 link -I "$FRAMEWORK" --manifest $T/AndroidManifest.xml --java $T/generated-sources/r \
  --extra-packages "$packages:$APP_EXTRA_PACKAGES" --auto-add-overlay --no-version-vectors -A src/main/assets \
  "${flats[@]}" -R $T/aapt/flat/app.zip -o $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/$T/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
