#!/usr/bin/env python3
"""Stand-in for the game server (not the real server), and for the two paths of WeChat's sign-in service that
WXEntryActivity calls: a small HTTP server on 127.0.0.1 that answers the endpoint paths ApiClient2 posts to, in the
reply shape ApiClient reads: {"status": 0, "code": 200, "msg": "SUCCESS", "data": <the endpoint's entry in data.json>}.
Most entries are themselves the envelope the app's handlers read ({"code": 100, "info": ..., "data": ...}).
A path with no entry gets status 1, which the app reports as a server error.
The two paths of WeChat's sign-in service, /sns/oauth2/access_token (access token by code) and /sns/userinfo, are
answered with their entry as it is, as that service answers.
An entry "<path>?userOpenid=<account>" answers, in place of the path's own entry, the requests whose JSON body names
that account (a second log-in account).
Picture addresses in data.json (uploads, moments, players) are http://{host}/stand-in/NAME.png: {host} becomes the
host the app reached, and a GET there answers picture.png, one placeholder picture.

usage: python3 stubs/game-server/server.py [PORT]   (default 8080; data.json beside this file)
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json')
PICTURE = os.path.join(os.path.dirname(DATA), 'picture.png')


class Handler(BaseHTTPRequestHandler):
    def reply(self):
        if self.path.startswith('/stand-in/'):
            with open(PICTURE, 'rb') as f:
                return self.send(f.read(), 'image/png')
        with open(DATA, encoding='utf-8') as f:
            answers = json.loads(f.read().replace('{host}', self.headers.get('Host', '127.0.0.1')))
        length = int(self.headers.get('Content-Length') or 0)
        request = self.rfile.read(length).decode('utf-8', 'replace') if length else ''
        self.log_message('%s %s', self.path, request[:200])
        path = self.path.split('?')[0]
        account = json.loads(request).get('userOpenid') if request.startswith('{') else None
        entry = answers.get(f'{path}?userOpenid={account}', answers.get(path))
        body = {'status': 0, 'code': 200, 'msg': 'SUCCESS', 'data': entry} if entry is not None \
            else {'status': 1, 'code': 0, 'msg': 'no such endpoint', 'data': None}
        if path.startswith('/sns/'):
            body = entry
        self.send(json.dumps(body, ensure_ascii=False).encode('utf-8'), 'application/json; charset=utf-8')

    def send(self, raw, content_type):
        self.send_response(200)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    do_POST = reply
    do_GET = reply


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    print(f'game-server stand-in on http://127.0.0.1:{port}', flush=True)
    server.serve_forever()
