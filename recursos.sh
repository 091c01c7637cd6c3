#!/bin/bash
# Chamado pelo Maven (generate-sources): desempacota os AARs da biblioteca de suporte, põe as
# classes deles no class path e gera as classes R e o pacote de recursos com o aapt.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES=()
PACOTES=()
for aar in $T/aars/*.aar; do
    nome=$(basename "$aar" .aar)
    dir=$T/aar/$nome
    unzip -qo "$aar" -d "$dir"
    case $nome in androidx.test.*) classes=$T/test-classes ;; *) classes=$T/classes ;; esac
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$classes"; fi
    if [ -d "$dir/res" ]; then RES+=(-S "$dir/res"); fi
    PACOTES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    --extra-packages "$(IFS=:; echo "${PACOTES[*]}")" \
    -J $T/generated-sources/r -F $T/recursos.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/recursos.ap_" \
    > $T/test-classes/com/android/tools/test_config.properties
