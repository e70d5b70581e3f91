#!/usr/bin/env bash
# Stops the local server stand-in started by start.sh, by the PID in server.pid.
cd "$(dirname "$0")"
if [ -f server.pid ]; then
  pid=$(cat server.pid)
  kill "$pid" 2>/dev/null && for i in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
  rm -f server.pid
fi
