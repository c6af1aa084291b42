"""Stand-in for the app's server (videos.example/FunnyVideo/): answers its four JSON endpoints
from data.json beside this file. The app reaches it through the JVM's proxy setting, so the
request line carries the whole URL.

Usage: python3 stubs/server/server.py PORT"""
import json, os, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = parse_qs(url.query)
        name = url.path.rsplit("/", 1)[-1] if url.path.startswith("/FunnyVideo/") else ""
        if name == "funnyv-all-api.php":
            body = DATA["videos"]
        elif name == "funnyv-api-playlist.php":
            body = DATA["playlists"]
        elif name == "funnyv-api-plvideos.php":
            body = [v for v in DATA["videos"] if v["pid"] == query.get("pid", [""])[0]]
        elif name == "funnyv-api-setting.php":
            body = [DATA["settings"]]
        else:
            self.send_error(404)
            return
        data = json.dumps(body).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
