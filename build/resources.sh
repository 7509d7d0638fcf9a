#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into <target>/aars (it puts no AAR on a class path), puts their
# classes into target/classes (test-only ones into target/test-classes), and runs aapt over the app's
# resources and the libraries' resources: R classes into <target>/generated-sources/r, the resource
# APK that Robolectric loads into <target>/resources.ap_.
# Usage: resources.sh <target folder> [folder for R and resources.ap_, default the target folder]
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$1
out=${2:-$target}
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 = aars folder, $2 = classes folder
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$target/aar/$(basename "$aar" .aar)
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                [ -e "$jar" ] || continue
                unzip -qq -o "$jar" -x 'META-INF/*' -d "$dir/classes" || [ $? -eq 11 ] # 11: no META-INF
            done
        fi
        [ -d "$dir/classes" ] && cp -r "$dir/classes/." "$2/"
    done
}

mkdir -p "$target/tmp"  # surefire gives the tests this temp folder
if [ "$out" = "$target" ]; then
    unpack "$target/aars/main" "$target/classes"
    unpack "$target/aars/test" "$target/test-classes"
fi

res_args=(-S "$root/src/main/res")
packages=()
assets=$out/merged-assets
rm -rf "$assets" && mkdir -p "$assets"
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$assets/"
for dir in "$target"/aar/*/; do
    name=$(basename "$dir")
    case "$name" in *test*|*monitor*|*espresso*) continue ;; esac
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    has_res=no
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then has_res=yes; fi
    if [ $has_res = yes ] || [ -s "$dir/R.txt" ]; then
        [ -n "$pkg" ] && [ "$pkg" != com.android.databinding.library ] && packages+=("$pkg")
    fi
    # The AndroidX 1.0.0 resources repeat the support library's, and aapt refuses an attribute
    # defined twice: only the support library's (and the other libraries') res/ go to aapt.
    case "$name" in androidx.*) ;; *) [ $has_res = yes ] && res_args+=(-S "$dir/res") ;; esac
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$assets/"
done

mkdir -p "$out/generated-sources/r"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$assets" \
    -I "$framework" -J "$out/generated-sources/r" --custom-package com.welretra.teacher \
    --extra-packages "$extra" -F "$out/resources.ap_"
