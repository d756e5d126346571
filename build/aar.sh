#!/bin/sh
# Unpacks each AAR that Maven copied to target/aars: its classes go into target/classes (on the
# compile and test class paths), its resources join the app's in one aapt run, which writes R for
# the app and the libraries and target/app.ap_, the resource file that Robolectric reads.
set -e
cd target
res=""
packages=""
for aar in aars/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d classes -x 'META-INF/*'; fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
        res="$res -S $dir/res"
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
        packages="${packages:+$packages:}$package"
    fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
    -J generated-sources/r -F app.ap_
