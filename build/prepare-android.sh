#!/usr/bin/env bash
# Prepares the Android side of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path;
#  2. patches their res/ for Debian's aapt 1 and runs aapt: R.java of the app packages and the
#     resource table Robolectric loads; R classes of the AARs are made from their R.txt;
#  3. copies the app's sources minus build/excludes.txt into target/app-src (what kotlinc and javac build).
set -euo pipefail
base=$1; target=$2
py=python3
mkdir -p "$target/aars" "$target/classes" "$target/test-classes" "$target/android" "$target/generated-sources/r"

stamp_of() { ls -l --time-style=+%s "$@" 2>/dev/null | md5sum | cut -d' ' -f1; }

# 1. AARs
for scope in main test; do
  out="$target/classes"; [ $scope = test ] && out="$target/test-classes"
  for aar in "$target/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir="$target/aars/$scope/$name"
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
      touch "$dir/.done"
    fi
    if [ ! -f "$dir/.classes-done" ] || [ ! -d "$out" ] || [ "$dir/.classes-done" -ot "$out" -a ! -f "$out/.aar-$name" ]; then :; fi
    if [ ! -f "$out/.aar-$name" ]; then
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -qq -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 'module-info.class' '*/module-info.class' || true
      done
      touch "$out/.aar-$name"
    fi
  done
done

# 2. resources
resdirs=()
for dir in "$target/aars/main"/*/; do
  [ -d "$dir/res" ] || continue
  resdirs+=("${dir%/}")
done
key=$(stamp_of "$base/src/main/AndroidManifest.xml"; find "$base/src/main/res" "$base/src/main/assets" -type f -printf '%p %T@ %s\n' 2>/dev/null | sort | md5sum; printf '%s\n' "${resdirs[@]}" | md5sum; md5sum "$base/build/prepare-android.sh" "$base/build/android_res.py")
if [ ! -f "$target/android/key" ] || [ "$(cat "$target/android/key")" != "$key" ]; then
  $py "$base/build/android_res.py" "$base" "$target" "${resdirs[@]}"
  echo "$key" > "$target/android/key"
fi

# 3. sources minus the exclude list
$py "$base/build/copy_sources.py" "$base" "$target/app-src"
