#!/bin/bash
# aapt.sh AAR_DIR TARGET: unpacks the support AARs, puts their classes on the class path and links
# src/main/res with their res into R.java (com.talbevan.client and the packages whose code uses R
# unqualified) and a resources APK for Robolectric's binary resources mode.
set -e
aar=$1 target=$2
res=() pkgs=(com.gallelor.android.ActiveMeeting7 com.d.a.a.a.loadmore com.d.a.a.a.multitype com.hyphenate.easeui)
mkdir -p "$target/classes"
for f in "$target"/aar-files/*.aar; do
  d="$aar/$(basename "$f" .aar)"
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qo "$f" -d "$d"; [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$target/classes" -x 'META-INF/*' || [ $? = 11 ]; fi
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
# Robolectric's own AAR dependencies (androidx.test) go on the test class path only.
mkdir -p "$target/test-classes"
for f in "$target"/aar-test-files/*.aar; do
  [ -f "$f" ] || continue
  d="$aar/test-$(basename "$f" .aar)"
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qo "$f" -d "$d"; [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$target/test-classes" -x 'META-INF/*' || [ $? = 11 ]; fi
done
mkdir -p "$target/generated-sources/r" "$target/test-config/com/android/tools"
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/test-config/com/android/tools/test_config.properties" <<P
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.talbevan.client
P
