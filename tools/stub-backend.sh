#!/usr/bin/env bash
# Starts the stand-in backend (stubs/backend) on this machine: makes its certificate, the JVM trust
# store and hosts file in target/stub/, and leaves the server running in the background. A server that
# answers with another certificate (an earlier checkout's or build's) is stopped first, by the pid kept in
# the system's temporary folder, which `mvn clean` leaves.
set -e
cd "$(dirname "$0")/.."
dir=target/stub
pidfile=${TMPDIR:-/tmp}/stub-backend.pid
hosts="apps-backend.example studio.example port.studio.example land.studio.example backend.example api.sample-service.example"
mkdir -p "$dir"
if [ ! -f "$dir/trust.jks" ]; then
  san=$(printf 'DNS:%s,' $hosts); san=${san%,}
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=stub-backend -addext "subjectAltName=$san" \
    -keyout "$dir/key.pem" -out "$dir/cert.pem" 2>/dev/null
  keytool -importcert -noprompt -alias stub -file "$dir/cert.pem" -keystore "$dir/trust.jks" -storepass changeit >/dev/null
fi
for h in $hosts localhost; do echo "127.0.0.1 $h"; done > "$dir/hosts"
served=$(openssl s_client -connect 127.0.0.1:443 </dev/null 2>/dev/null | openssl x509 -noout -fingerprint 2>/dev/null) || true
if [ -n "$served" ] && [ "$served" != "$(openssl x509 -noout -fingerprint -in "$dir/cert.pem")" ]; then
  pid=$(cat "$pidfile" 2>/dev/null) && grep -qs stubs/backend/server.py "/proc/$pid/cmdline" && kill "$pid" || true
  for _ in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null || break; sleep 0.2; done
fi
if ! (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then
  nohup python3 stubs/backend/server.py "$dir/cert.pem" "$dir/key.pem" > "$dir/server.log" 2>&1 &
  echo $! > "$pidfile"
  for _ in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break; sleep 0.2; done
fi
