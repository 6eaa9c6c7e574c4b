// Runs the app's pages from target/assets in headless Chromium as the WebView shows them: the scripts that
// MainWebViewClient injects, which PagesTest writes to <dir>/<page>/start-N.js and finish-N.js, are evaluated
// at each page's start and finish. Usage: node pages.js <scenario> <dir> [page]; exits 1 on the first failed check.
const { chromium } = require('playwright-core');
const { spawn } = require('child_process');
const fs = require('fs');
const path = require('path');

const [scenario, dir] = process.argv.slice(2);
const assets = path.resolve(__dirname, '../../../target/assets');
const scripts = {};
for (const page of fs.readdirSync(dir)) {
  const read = kind => fs.readdirSync(path.join(dir, page)).filter(f => f.startsWith(kind)).sort()
    .map(f => fs.readFileSync(path.join(dir, page, f), 'utf8'));
  scripts[page] = { start: read('start-'), finish: read('finish-') };
}

function check(ok, what) {
  if (!ok) throw new Error('failed: ' + what);
}

async function run(hostRules, steps) {
  const browser = await chromium.launch({
    executablePath: '/usr/bin/chromium',
    args: ['--allow-file-access-from-files', '--autoplay-policy=no-user-gesture-required', '--disable-background-networking',
      '--use-angle=swiftshader', '--enable-unsafe-swiftshader', '--ignore-certificate-errors', '--host-resolver-rules=' + hostRules],
  });
  try {
    const context = await browser.newContext();
    const page = await context.newPage();
    const errors = [];
    const requests = [];
    page.on('pageerror', e => errors.push(e.message));
    page.on('response', r => requests.push(r.status() + ' ' + r.url()));
    page.on('requestfailed', r => requests.push('failed ' + r.url()));
    await page.addInitScript(all => {
      // the bridge that MainActivity adds as Iamthat
      window.Iamthat = { hidebarfrmjs: () => { window.hidebars = (window.hidebars || 0) + 1; } };
      const own = all[location.pathname.split('/').pop()];
      if (own) own.start.forEach(s => (0, eval)(s));
    }, scripts);
    page.on('load', async () => {
      const own = scripts[page.url().split('/').pop()];
      try {
        for (const s of own ? own.finish : []) await page.evaluate(s => { (0, eval)(s); }, s);
        await page.evaluate(() => { window.finished = true; });
      } catch (e) {
        errors.push(e.message);
      }
    });
    const arrive = async name => {
      await page.waitForURL('**/' + name);
      await page.waitForFunction(() => window.finished === true);
    };
    const open = async name => {
      await page.goto('file://' + assets + '/' + name);
      await arrive(name);
    };
    const text = (selector, wanted) => page.waitForFunction(([s, w]) => $(s).text() === w, [selector, wanted], { timeout: 5000 });
    await steps({ context, page, open, arrive, text, requests });
    check(errors.length === 0, 'no script error: ' + errors.join('; '));
  } finally {
    await browser.close();
  }
}

const scenarios = {
  // the home page's links, and the ad script requested
  home: () => run('MAP * ~NOTFOUND', async ({ page, open, arrive, requests }) => {
    const links = { '.exersize1': 'oxygen-prana.html', '.exersize2': 'oxygen-tranquility.html', '.exersize3': 'oxygen-dirgha.html', '.menu': 'about.html' };
    for (const [link, to] of Object.entries(links)) {
      await open('oxygen-care.html');
      await page.click(link);
      await arrive(to);
    }
    await open('oxygen-prana.html');
    await page.click('h1');
    await arrive('oxygen-care.html');
    check(requests.some(u => u.includes('/coc/adn.php?type=lungs')), 'adn.php requested');
  }),

  // each exercise starts its own session; the links between exercises
  exercises: () => run('MAP * ~NOTFOUND', async ({ page, open, arrive }) => {
    const pages = ['oxygen-prana.html', 'oxygen-tranquility.html', 'oxygen-dirgha.html'];
    for (let n = 1; n <= 3; n++) {
      await open(pages[n - 1]);
      await page.click('.startexersize');
      await arrive('oxygen-play' + n + '.html');
    }
    await open('oxygen-prana.html');
    await page.click('.linkit2');
    await arrive('oxygen-tranquility.html');
    await page.click('.linkit3');
    await arrive('oxygen-dirgha.html');
    await page.click('.linkit1');
    await arrive('oxygen-prana.html');
  }),

  // a session on each session page; a second is 20 ms here, so that a minute runs out in 1.2 s
  session: () => run('MAP * ~NOTFOUND', async ({ page, open, arrive, text, requests }) => {
    await page.addInitScript(() => {
      const setInterval = window.setInterval;
      window.setInterval = (f, ms, ...rest) => setInterval(f, ms === 1000 ? 20 : ms, ...rest);
    });
    const cycles = [[9, 3], [10, 4], [11, 5]];
    for (let n = 1; n <= 3; n++) {
      const [cycle, breathIn] = cycles[n - 1];
      const seek = t => page.evaluate(t => { document.getElementById('player').currentTime = t; }, t);
      await open('oxygen-play' + n + '.html');
      await page.waitForFunction(() => $('#canvas_container canvas').length === 1);
      check(await page.isVisible('.ocontols'), 'controls shown');

      await page.selectOption('select.ssettime', '10');
      await text('.min', '10');
      await page.click('a#playpause');
      await page.waitForFunction(() => $('.min').text() === '9' && !document.getElementById('player').paused);
      check(await page.isVisible('.pause') && !await page.isVisible('.play'), 'pause button shown');
      check(await page.$eval('#heart', h => getComputedStyle(h).animationPlayState) === 'running', 'circle breathes');

      await seek(breathIn + 1.5);
      await text('.hearttext', 'Out');
      await seek(0.5);
      await text('.hearttext', 'In');
      await page.evaluate(() => { window.breath = document.getElementById('heart').getAnimations()[0]; });
      await seek(cycle - 0.4);
      await page.waitForFunction(() => document.getElementById('heart').getAnimations()[0] !== window.breath);

      await page.click('#sound');
      check(await page.$$eval('.wrapper audio', a => a.every(x => x.muted)) && await page.isVisible('.mute'), 'muted');
      await page.click('#sound');
      check(await page.$$eval('.wrapper audio', a => a.every(x => !x.muted)) && await page.isVisible('.unmute'), 'unmuted');

      await page.selectOption('.ssetmusic', 'sound/music2.ogg');
      await page.waitForFunction(() => /music2\.ogg$/.test(document.getElementById('bgsound').src) && !document.getElementById('bgsound').paused);
      check(await page.evaluate(() => window.hidebars) >= 2, 'the selects hide the bars through the bridge');

      await page.click('a#playpause');
      await page.waitForSelector('.play', { state: 'visible' });
      const stopped = await page.textContent('.timer');
      await page.waitForTimeout(200);
      check(await page.textContent('.timer') === stopped, 'the countdown stops on pause');
      check(await page.$eval('#heart', h => getComputedStyle(h).animationPlayState) === 'paused', 'circle pauses');

      await page.selectOption('select.ssettime', '1');
      await text('.min', '1');
      await text('.sec', '00');
      await page.click('a#playpause');
      await text('.sec', 'Finish');
      check(await page.textContent('.min') === '00' && await page.isVisible('.play'), 'finished and paused');
      check(await page.$eval('#ec', ec => ec.currentTime > 0), 'the chime rang');
      check(requests.some(u => u.includes('/coc/care.php?v=17')), 'care.php requested');
    }
    await open('oxygen-care.html');
    await page.click('.exersize1');
    await arrive('oxygen-prana.html');
    await page.click('.startexersize');
    await arrive('oxygen-play1.html');
    await page.click('.close');
    await arrive('oxygen-care.html');
  }),

  // the about page without the network
  'about-offline': () => run('MAP * ~NOTFOUND', async ({ context, page, open, arrive, text }) => {
    await context.setOffline(true);
    for (const link of ['.about .menu', '.about h1']) {
      await open('about.html');
      await text('#targeted', 'Enable Internet');
      await page.click(link);
      await arrive('oxygen-care.html');
    }
  }),

  // the home, session and about pages with the content server of stubs/content-server standing in for both hosts
  served: async () => {
    const server = spawn('node', [path.resolve(__dirname, '../../../stubs/content-server/server.js')]);
    try {
      const port = await new Promise((listening, failed) => {
        server.stdout.on('data', d => /listening on (\d+)/.test(d) && listening(/listening on (\d+)/.exec(d)[1]));
        server.on('exit', failed);
      });
      const hosts = `MAP app-content.example localhost:${port}, MAP app-mirror.example localhost:${port}, MAP * ~NOTFOUND`;
      const about = fs.readFileSync(path.resolve(__dirname, '../../../stubs/content-server/about.html'), 'utf8');
      await run(hosts, async ({ page, open, requests }) => {
        await open('about.html');
        await page.waitForFunction(about => $('#targeted').html() === about, about);
        for (const [name, served] of [['oxygen-play1.html', '/coc/care.php?v=17'], ['oxygen-care.html', '/coc/adn.php?type=lungs']]) {
          await open(name);
          await page.waitForFunction(() => $.active === 0);
          check(requests.some(u => u.startsWith('200 https://app-content.example' + served)), name + ' loads ' + served);
        }
        const other = await page.request.get(`https://localhost:${port}/coc/other.php`, { ignoreHTTPSErrors: true });
        check(other.status() === 404, 'any other path is 404');
      });
    } finally {
      server.kill();
    }
  },

  // not a test: target/<page>.png shows a page as the app does (README)
  look: () => run('MAP * ~NOTFOUND', async ({ page, open }) => {
    await page.setViewportSize({ width: 360, height: 640 });
    await open(process.argv[4]);
    await page.waitForTimeout(1000);
    await page.screenshot({ path: path.join('target', process.argv[4] + '.png') });
  }),
};

scenarios[scenario]().then(() => console.log(scenario + ': ok'), e => {
  console.error(scenario + ': ' + e.message);
  process.exit(1);
});
