#!/usr/bin/env python3
"""Stand-in backend: answers on this machine for every host the app names (its real servers can't be
reached). One process serves http on port 80 and https on port 443; the run points the host names at
127.0.0.1 (JVM hosts file) and trusts the certificate made by tools/stub-backend.sh.
Each routes_*.py beside this file (sharing store.py's folders and reader) lists ROUTES = [(host_regex, method, path_regex, handler)];
a handler takes a Request and returns (status, content_type, body) with body str, bytes or a JSON value."""
import glob, importlib.util, json, os, re, ssl, sys, threading
from email.parser import BytesParser
from email.policy import HTTP
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))

class Request:
    def __init__(self, handler, body):
        url = urlsplit(handler.path)
        self.method = handler.command
        self.host = (handler.headers.get("Host") or "").split(":")[0].lower()
        self.path = url.path
        self.query = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        self.headers = handler.headers
        self.body = body
        self.form, self.files, self.match = {}, {}, None
        ctype = handler.headers.get("Content-Type") or ""
        if ctype.startswith("application/x-www-form-urlencoded"):
            self.form = {k: v[-1] for k, v in parse_qs(body.decode("utf-8"), keep_blank_values=True).items()}
        elif ctype.startswith("multipart/form-data"):
            msg = BytesParser(policy=HTTP).parsebytes(b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
            for part in msg.iter_parts():
                name = part.get_param("name", header="content-disposition")
                data = part.get_payload(decode=True) or b""
                if part.get_filename():
                    self.files[name] = (part.get_filename(), data)
                else:
                    self.form[name] = data.decode("utf-8")

    def param(self, name, default=None):
        return self.form.get(name, self.query.get(name, default))


ROUTES = []
for path in sorted(glob.glob(os.path.join(HERE, "routes_*.py"))):
    spec = importlib.util.spec_from_file_location(os.path.basename(path)[:-3], path)
    module = importlib.util.module_from_spec(spec)
    spec.loader.exec_module(module)
    ROUTES += [(re.compile(h), m, re.compile(p), fn) for h, m, p, fn in module.ROUTES]


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def handle_any(self):
        length = int(self.headers.get("Content-Length") or 0)
        req = Request(self, self.rfile.read(length) if length else b"")
        status, ctype, body = 404, "application/json", {"error": "not found"}
        for host, method, path, fn in ROUTES:
            match = path.fullmatch(req.path)
            if host.fullmatch(req.host) and method in (req.method, "*") and match:
                req.match = match
                status, ctype, body = fn(req)
                break
        if not isinstance(body, (str, bytes)):
            body = json.dumps(body)
        if isinstance(body, str):
            body = body.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    do_GET = do_POST = do_HEAD = do_PUT = do_DELETE = handle_any

    def log_message(self, fmt, *args):
        sys.stderr.write("stub %s %s\n" % (self.headers.get("Host"), fmt % args))


def serve(port, context=None):
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    if context:
        server.socket = context.wrap_socket(server.socket, server_side=True)
    threading.Thread(target=server.serve_forever, daemon=True).start()


if __name__ == "__main__":
    cert, key = sys.argv[1], sys.argv[2]
    http_port, https_port = int(os.environ.get("STUB_HTTP_PORT", 80)), int(os.environ.get("STUB_HTTPS_PORT", 443))
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(cert, key)
    serve(http_port)
    serve(https_port, context)
    print("stub backend on %d and %d" % (http_port, https_port), flush=True)
    threading.Event().wait()
