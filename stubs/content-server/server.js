// Stand-in for the app's content server (app-content.example, and its mirror app-mirror.example), which can't be
// had here. It serves HTTPS on a port of this machine, with a certificate that openssl makes when it starts:
// GET /coc/oxygencare.php answers the about page's text, read from about.html beside this file, to any origin;
// /coc/care.php and /coc/adn.php answer scripts that do nothing (the promotion and ad scripts are not rebuilt);
// any other path is 404. Usage: node server.js [port]; it prints "listening on <port>" (no port: a free one).
const https = require('https');
const fs = require('fs');
const os = require('os');
const path = require('path');
const { execFileSync } = require('child_process');

const dir = fs.mkdtempSync(path.join(os.tmpdir(), 'content-server-'));
const key = path.join(dir, 'key.pem');
const cert = path.join(dir, 'cert.pem');
execFileSync('openssl', ['req', '-x509', '-newkey', 'rsa:2048', '-nodes', '-days', '1', '-subj', '/CN=app-content.example',
  '-addext', 'subjectAltName=DNS:app-content.example,DNS:app-mirror.example', '-keyout', key, '-out', cert], { stdio: 'ignore' });
const tls = { key: fs.readFileSync(key), cert: fs.readFileSync(cert) };
fs.rmSync(dir, { recursive: true });

const script = 'application/javascript';
const routes = {
  '/coc/oxygencare.php': ['text/html; charset=utf-8', () => fs.readFileSync(path.join(__dirname, 'about.html'))],
  '/coc/care.php': [script, () => '// no promotion here\n'],
  '/coc/adn.php': [script, () => '// no ads here\n'],
};

https.createServer(tls, (request, response) => {
  const route = request.method === 'GET' && routes[new URL(request.url, 'https://localhost').pathname];
  if (!route) {
    response.writeHead(404);
    response.end();
    return;
  }
  response.writeHead(200, { 'Content-Type': route[0], 'Access-Control-Allow-Origin': '*' });
  response.end(route[1]());
}).listen(Number(process.argv[2] || 0), 'localhost', function () {
  console.log('listening on ' + this.address().port);
});
