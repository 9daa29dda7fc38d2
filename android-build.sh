#!/usr/bin/env bash
# Joins the AARs and the viewpagerindicator apklib to the Maven build and makes R with aapt.
# Run by Maven in generate-sources (pom.xml); works in target/.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf $T/aar-x $T/apklib
mkdir -p $T/aar-x $T/apklib $T/classes $T/test-classes $T/generated-sources/r
res=() pkgs=()

unpack() { # $1 aar, $2 classes dir
  local d=$T/aar-x/$(basename "$1" .aar)
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2"; fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  if [ "$2" = $T/classes ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
}

for a in $T/aar/*.aar; do unpack "$a" $T/classes; done
for a in $T/aar-test/*.aar; do
  [ -f "$T/aar/$(basename "$a")" ] || unpack "$a" $T/test-classes
done

# viewpagerindicator ships as an apklib: its sources and res are built with the app
unzip -qo $T/aar/com.viewpagerindicator.library.apklib -d $T/apklib
# only CirclePageIndicator is used; IcsLinearLayout does not compile against SDK 35
find $T/apklib/src -name '*.java' ! -name CirclePageIndicator.java ! -name PageIndicator.java -delete
res+=(-S $T/apklib/res)
pkgs+=(com.viewpagerindicator)

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  --custom-package com.lornelio.muawc --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_

# Robolectric reads where the manifest and the compiled resources are from here
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.lornelio.muawc
EOF

# The native blur library that com.rensabex.blur.NativeBlurProcess loads ("blur"), built with gcc for
# the JVM that runs the build; surefire finds it through -Djava.library.path=target/native
JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
mkdir -p $T/native
gcc -shared -fPIC -O2 -Wall -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
  -o $T/native/libblur.so src/main/c/blur.c
