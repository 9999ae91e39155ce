#!/bin/bash
# Makes the certificate of the stand-in server (stubs/server): OUTDIR/server.p12 (its key) and
# OUTDIR/truststore.p12 (what the JVM trusts), both with password "changeit". Keeps an existing pair.
# Usage: make-cert.sh OUTDIR
set -e
out=${1:?usage: make-cert.sh OUTDIR}
mkdir -p "$out"
if [ -f "$out/server.p12" ] && [ -f "$out/truststore.p12" ]; then
    exit 0
fi
rm -f "$out/server.p12" "$out/truststore.p12" "$out/server.cer"
# Every name of stubs/hosts is listed (a wildcard covers one label only, and some clients refuse *.example).
san=dns:*.example
for name in $(sed -e 's/#.*//' "$(dirname "$0")/hosts" | awk '{ for (i = 2; i <= NF; i++) print $i }' | sort -u); do
    san="$san,dns:$name"
done
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=learning-app.example \
    -ext "SAN=$san,ip:127.0.0.1" \
    -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias standin -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -file "$out/server.cer"
keytool -importcert -noprompt -alias standin -file "$out/server.cer" -keystore "$out/truststore.p12" \
    -storetype PKCS12 -storepass changeit
