#!/bin/sh
# Compiles src/main/res, with the res/ of each library unpacked by the libs module, into the
# R classes of the app's and the libraries' packages and the resource file Robolectric reads.
set -e
root=$1; out=$2
res=""; pkgs="com.obvizo.article:com.obvizo.hp:com.obvizo.base:com.obvizo.ads"
for d in "$root"/libs/target/aars/*; do
  [ -d "$d/res" ] || continue
  res="$res -S $d/res"
  # Debian's aapt reads an id only in its <item type="id"> form
  sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' "$d"/res/values/values.xml 2>/dev/null || true
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
mkdir -p "$out/generated-sources/r"
# The manifest as a device's package manager completes it: an application that names no process
# runs in the one named after its package. Robolectric leaves that name unset once the application
# holds meta-data (the push SDK's extension), and WorkManager then takes the app for a secondary
# process and runs no queued work.
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$root/src/main/AndroidManifest.xml" | head -n 1)
sed "s|<application|<application android:process=\"$pkg\"|" "$root/src/main/AndroidManifest.xml" > "$out/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$out/AndroidManifest.xml" -S "$root/src/main/res" $res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$pkgs"
