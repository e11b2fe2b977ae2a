#!/bin/bash
# Unzips the AARs; aapt writes R beside a copy of stubs/, and app.apk.
cd target
for a in dependency/*.aar; do
  unzip -qo $a -d ${a%.aar} && unzip -qo ${a%.aar}/classes.jar -d classes
done
mkdir -p gen && cp -r ../stubs/. gen
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res $(printf -- '-S %s ' dependency/*/res) -J gen -F app.apk \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:pub.devrel.easypermissions
