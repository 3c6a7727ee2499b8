#!/bin/bash
# Build step run by Maven in generate-sources: unpacks the classes of every AAR dependency
# (compile AARs into target/classes, test-only AARs into target/test-classes), then runs aapt
# once over the app's resources and the AARs' resources to make R.java and resources.ap_.
set -euo pipefail
base=$1; target=${2:-$base/target}; work=$target/aar
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # list-file, class output folder
    local list=$1 out=$2
    [ -s "$list" ] || return 0
    { tr ':' '\n' < "$list"; echo; } | while read -r aar; do
        [ -n "$aar" ] || continue
        local dir=$work/$(basename "$aar" .aar)
        if [ ! -f "$dir/.done" ]; then
            rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
            touch "$dir/.done"
        fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' '*/R.class' '*/R$*.class' -d "$out" 2>/dev/null || true
        done
        echo "$dir" >> "$work/dirs-$(basename "$out")"
    done
}
rm -f "$work"/dirs-*
unpack "$target/aar-compile.txt" "$target/classes"
unpack "$target/aar-test.txt" "$target/test-classes"

args=(); packages=()
while read -r dir; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done < "$work/dirs-classes"
gen=$work/gen; rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
    "${args[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
# Copy each R.java only when it changed, so an unchanged build recompiles nothing.
(cd "$gen" && find . -name R.java) | while read -r r; do
    mkdir -p "$(dirname "$target/generated-sources/r/$r")"
    cmp -s "$gen/$r" "$target/generated-sources/r/$r" || cp "$gen/$r" "$target/generated-sources/r/$r"
done
