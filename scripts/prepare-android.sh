#!/bin/bash
# Extracts the AARs that Maven copied into target/aars (classes onto target/classes, res for aapt),
# then links the app's resources with the AARs' ones by Debian's aapt into target/resources.ap_
# and generates R for com.renvenia.tac, com.hyphenate.easeui and each AAR package.
set -e
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-classes $T/aar-res $T/generated-sources/r $T/aar-x
pkgs="com.hyphenate.easeui"
resargs=""
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  x=$T/aar-x/$name
  if [ ! -f "$x/.done3" ]; then
    rm -rf "$x"; mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d $T/aar-classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    done
    if [ -d "$x/res" ]; then
      python3 scripts/fix-aar-res.py "$x/res"
    fi
    touch "$x/.done3"
  fi
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    resargs="$resargs -S $x/res"
  fi
  p=$(python3 -c "import re,sys;m=re.search(r'package=\"([^\"]+)\"',open(sys.argv[1]).read());print(m.group(1) if m else '')" "$x/AndroidManifest.xml" 2>/dev/null || true)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
cp -r -n $T/aar-classes/. $T/classes/
# android:lStar (API 31) is newer than the framework apk (API 29): declare it with its platform id
if [ ! -f $T/lstar/lstar.apk ]; then
  mkdir -p $T/lstar/res/values
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $T/lstar/AndroidManifest.xml
  echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > $T/lstar/res/values/attrs.xml
  aapt package -f -x -M $T/lstar/AndroidManifest.xml -S $T/lstar/res -F $T/lstar/lstar.apk
fi
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $resargs \
  -I $FW -I $T/lstar/lstar.apk \
  --custom-package com.renvenia.tac --extra-packages "$pkgs" \
  -J $T/generated-sources/r -F $T/resources.ap_
echo "prepare-android: R generated for com.renvenia.tac:$pkgs"
