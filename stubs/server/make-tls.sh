#!/usr/bin/env bash
# Self-signed key for the stand-in back end (server.p12) and a trust store holding its certificate
# (truststore.p12). The certificate lists every exact name of the hosts file beside this script in its SAN
# (Android's legacy verifier ignores *.example), so the two stay in step; it is made again when hosts changes.
set -euo pipefail
out="${1:?usage: make-tls.sh OUTDIR}"
hosts="$(cd "$(dirname "$0")" && pwd)/hosts"
mkdir -p "$out"
[ -s "$out/truststore.p12" ] && [ "$out/truststore.p12" -nt "$hosts" ] && exit 0
KT="${JAVA_HOME:+$JAVA_HOME/bin/}keytool"
rm -f "$out/server.p12" "$out/server.crt" "$out/truststore.p12" "$out/truststore.p12.tmp"
SAN=""
for entry in $(sed -e 's/#.*//' "$hosts" | awk 'NF { print "ip:" $1; for (i = 2; i <= NF; i++) print "dns:" $i }' | awk '!seen[$0]++'); do
    SAN="${SAN:+$SAN,}$entry"
done
"$KT" -genkeypair -noprompt -alias standin -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=api.travelapp.example" -ext "SAN=$SAN" \
  -storetype PKCS12 -keystore "$out/server.p12" -storepass changeit -keypass changeit
"$KT" -exportcert -noprompt -alias standin -keystore "$out/server.p12" -storepass changeit -rfc -file "$out/server.crt"
"$KT" -importcert -noprompt -alias standin -file "$out/server.crt" \
  -storetype PKCS12 -keystore "$out/truststore.p12.tmp" -storepass changeit
mv "$out/truststore.p12.tmp" "$out/truststore.p12"
