#!/usr/bin/env bash
# Starts the local server stand-in (StubServer.java, JDK only) on 127.0.0.1:443 in the background.
# Makes the key pair and certificate (if absent, or if hosts changed) for every host in ./hosts.run, exports
# trust.p12 (password changeit) for the test JVM, writes server.pid, and waits until port 443 accepts.
# Env: STUB_BIND (default 127.0.0.1), STUB_PORT (default 443), STUB_TODAY (yyyy-MM-dd, season date anchor).
set -euo pipefail
cd "$(dirname "$0")"
BIND=${STUB_BIND:-127.0.0.1}
PORT=${STUB_PORT:-443}
# hosts.run: ./hosts (mapped to $BIND) plus the account API hosts that the app's code spells out (read from that code, not repeated here).
{ cat hosts; grep -o 'https://account[^/"]*' ../../src/main/java/com/calvodex/formulae/sso_data/service/SsoAccountApiService.kt \
  | sort -u | sed 's|https://\(.*\)|127.0.0.1 \1 # account|'; } | sed "s/^127\.0\.0\.1 /$BIND /" > hosts.run
hosts=$(sed 's/#.*//' hosts.run | awk '{for (i = 2; i <= NF; i++) print tolower($i)}' | sort -u)
san=$(printf 'dns:%s,' $hosts)ip:127.0.0.1
sum=$(printf '%s' "$san" | cksum | cut -d' ' -f1)
if [ ! -f server.p12 ] || [ ! -f trust.p12 ] || [ "$(cat .san-sum 2>/dev/null)" != "$sum" ]; then
  rm -f server.p12 trust.p12 stub.pem
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stub.racing.platform.example" \
    -ext "SAN=$san" -keystore server.p12 -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -alias stub -keystore server.p12 -storepass changeit -rfc -file stub.pem >/dev/null 2>&1
  keytool -importcert -noprompt -alias stub -file stub.pem -keystore trust.p12 -storetype PKCS12 -storepass changeit >/dev/null 2>&1
  echo "$sum" > .san-sum
fi
if [ -f server.pid ] && kill -0 "$(cat server.pid)" 2>/dev/null; then
  echo "stub server already running (pid $(cat server.pid))"; exit 0
fi
# Another clone's stand-in already holds the port: trust its certificate here and use it.
if (exec 3<>"/dev/tcp/$BIND/$PORT") 2>/dev/null; then
  keytool -printcert -sslserver "$BIND:$PORT" -rfc > stub.pem 2>/dev/null
  rm -f trust.p12 .san-sum
  keytool -importcert -noprompt -alias stub -file stub.pem -keystore trust.p12 -storetype PKCS12 -storepass changeit >/dev/null 2>&1
  echo "a stand-in is already listening on $BIND:$PORT (not started here); trust.p12 now trusts its certificate"; exit 0
fi
# compile once into classes/ (faster restarts than the source launcher)
if [ ! -f classes/StubServer.class ] || [ StubServer.java -nt classes/StubServer.class ]; then
  rm -rf classes && mkdir -p classes && javac -nowarn -d classes StubServer.java
fi
nohup java -cp classes StubServer server.p12 changeit "$BIND" "$PORT" . > server.log 2>&1 &
echo $! > server.pid
for i in $(seq 1 100); do
  if (exec 3<>"/dev/tcp/$BIND/$PORT") 2>/dev/null; then echo "stub server up on $BIND:$PORT (pid $(cat server.pid))"; exit 0; fi
  if ! kill -0 "$(cat server.pid)" 2>/dev/null; then echo "stub server failed to start:"; cat server.log; rm -f server.pid; exit 1; fi
  sleep 0.2
done
echo "stub server did not open $BIND:$PORT in time"; cat server.log; exit 1
