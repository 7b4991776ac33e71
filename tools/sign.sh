#!/usr/bin/env bash
# The app's release key and jar signing with it. No release key is kept in the tree: this one is made at build
# time, once per build folder, in KEYDIR/release.p12. Each FILE is signed with it in place: the app's package
# (resources.ap_, right after aapt) and the hot patches that the stand-in serves (stubs/server/make-patches.sh).
set -euo pipefail
keys="${1:?usage: sign.sh KEYDIR FILE...}"
shift
KT="${JAVA_HOME:+$JAVA_HOME/bin/}keytool"
JS="${JAVA_HOME:+$JAVA_HOME/bin/}jarsigner"
mkdir -p "$keys"
if [ ! -s "$keys/release.p12" ]; then
  "$KT" -genkeypair -noprompt -alias release -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=vstrip release" \
    -storetype PKCS12 -keystore "$keys/release.p12" -storepass changeit -keypass changeit
fi
for file in "$@"; do
  "$JS" -keystore "$keys/release.p12" -storepass changeit "$file" release >/dev/null
done
