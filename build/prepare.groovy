// Runs at generate-sources (gmavenplus). It
//  1. copies the files that sources.txt names (plus stubs/ and -Dextra.src folders) into the source root,
//  2. resolves the Android libraries (AARs) of the <aars> property with their dependencies, unpacks them
//     and puts their classes on the compile/test class path,
//  3. runs Debian's aapt over the manifest, src/main/res and the libraries' res: target/resources.ap_,
//     R for com.eltara.courier, and a small R for every other package whose code uses R,
//  4. writes com/android/tools/test_config.properties for Robolectric.
import java.nio.file.*
import java.util.regex.Pattern
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact as AetherArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest

def base = project.basedir
def props = new Properties(); props.putAll(project.properties); props.putAll(session.userProperties)
def buildDir = new File(props['build.dir'] ?: "${base}/target")
def javaRoot = new File(base, 'src/main/java')

// ---------- 1. sources ----------
def antToRegex = { String p ->
    p = p.trim()
    if (p.endsWith('/')) p += '**'
    def sb = new StringBuilder()
    int i = 0
    while (i < p.length()) {
        if (p.startsWith('**/', i)) { sb << '(?:.*/)?'; i += 3 }
        else if (p.startsWith('**', i)) { sb << '.*'; i += 2 }
        else if (p[i] == '*') { sb << '[^/]*'; i++ }
        else if (p[i] == '?') { sb << '[^/]'; i++ }
        else { sb << Pattern.quote(p[i]); i++ }
    }
    Pattern.compile(sb.toString())
}
def listFile = new File(props['sources.list'])
def patterns = []
if (listFile.exists()) listFile.eachLine { l ->
    l = l.replaceFirst(/#.*/, '').trim()
    if (l) patterns << antToRegex(l)
}
def selected = new File(buildDir, 'selected-src')
selected.deleteDir(); selected.mkdirs()
int count = 0
def ownSources = []
def existingR = [] as Set   // packages whose R class the tree holds as source
if (patterns) {
    Files.walk(javaRoot.toPath()).withCloseable { st ->
        st.filter { Files.isRegularFile(it) }.forEach { f ->
            def rel = javaRoot.toPath().relativize(f).toString().replace('\\', '/')
            if (f.fileName.toString() == 'R.java') existingR << rel.substring(0, rel.lastIndexOf('/')).replace('/', '.')
            if (patterns.any { it.matcher(rel).matches() }) {
                def dst = selected.toPath().resolve(rel)
                Files.createDirectories(dst.parent)
                Files.copy(f, dst)
                ownSources << dst.toFile()
                count++
            }
        }
    }
}
log.info("sources.txt selects ${count} files")
def extraRoots = [new File(base, 'stubs')]
(props['extra.src'] ?: '').split(',').each { if (it.trim()) extraRoots << new File(it.trim()) }
extraRoots.findAll { it.isDirectory() }.each { project.addCompileSourceRoot(it.absolutePath) }

// ---------- 2. AARs ----------
RepositorySystem system = session.container.lookup(RepositorySystem)
def repoSession = session.repositorySession
def repos = project.remoteProjectRepositories
def mavenHas = [] as Set
project.artifacts.each { mavenHas << "${it.groupId}:${it.artifactId}".toString() }
def excludedGroups = ['com.android.support', 'android.arch.core', 'android.arch.lifecycle', 'com.android.support.constraint']

def cmpVer = { String a, String b ->
    def pa = a.split(/[.\-]/), pb = b.split(/[.\-]/)
    for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
        def x = i < pa.length ? pa[i] : '0', y = i < pb.length ? pb[i] : '0'
        if (x.isInteger() && y.isInteger()) { int c = x.toInteger() <=> y.toInteger(); if (c) return c }
        else { int c = x <=> y; if (c) return c }
    }
    0
}
def lowerBound = { String v ->
    if (v == null) return null
    v = v.trim()
    if (v.startsWith('[') || v.startsWith('(')) {
        def inner = v.substring(1, v.length() - 1).split(',', -1)
        return inner[0].trim() ?: inner[1].trim()
    }
    v
}
def cacheDir = new File(base, 'target/aar-cache'); cacheDir.mkdirs()
def versions = [:]        // g:a -> version
def managed = [:]         // g:a -> version (same-group alignment)
def queue = new ArrayDeque()
props['aars'].trim().split(/\s+/).each { queue << it }
def descriptorCache = [:]
def readDescriptor = { String g, String a, String v ->
    def key = "$g:$a:$v".toString()
    if (!descriptorCache.containsKey(key)) {
        def req = new ArtifactDescriptorRequest(new AetherArtifact(g, a, 'pom', v), repos, null)
        descriptorCache[key] = system.readArtifactDescriptor(repoSession, req)
    }
    descriptorCache[key]
}
int rounds = 0
while (true) {
    while (!queue.isEmpty()) {
        def (g, a, v) = queue.poll().split(':')
        def ga = "$g:$a".toString()
        if (excludedGroups.contains(g) || mavenHas.contains(ga)) continue
        if (versions[ga] && cmpVer(versions[ga], v) >= 0) continue
        versions[ga] = v
        def d = readDescriptor(g, a, v)
        d.dependencies.each { dep ->
            def s = dep.scope ?: 'compile'
            if (dep.optional || !(s in ['compile', 'runtime'])) return
            def art = dep.artifact
            def dv = lowerBound(art.version)
            if (dv) queue << "${art.groupId}:${art.artifactId}:${dv}".toString()
        }
        d.managedDependencies.each { md ->
            def art = md.artifact
            if (art.groupId == g && !art.artifactId.endsWith('-bom')) {
                def mv = lowerBound(art.version)
                def mga = "${art.groupId}:${art.artifactId}".toString()
                if (mv && (!managed[mga] || cmpVer(managed[mga], mv) < 0)) managed[mga] = mv
            }
        }
    }
    // same-group alignment: a managed version raises an artifact that is in the closure
    managed.each { ga, mv -> if (versions[ga] && cmpVer(versions[ga], mv) < 0) queue << "$ga:$mv".toString() }
    if (queue.isEmpty() || ++rounds > 20) break
}

def packagingOf = { String g, String a, String v ->
    try {
        def r = system.resolveArtifact(repoSession, new ArtifactRequest(new AetherArtifact(g, a, 'pom', v), repos, null))
        def m = (r.artifact.file.text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/)
        m.find() ? m.group(1) : 'jar'
    } catch (e) { 'pom' }
}
def fetch = { String g, String a, String v, String ext ->
    try {
        system.resolveArtifact(repoSession, new ArtifactRequest(new AetherArtifact(g, a, ext, v), repos, null)).artifact.file
    } catch (e) { null }
}
def unpackAar = { File aar, String name ->
    def dir = new File(cacheDir, name)
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists()) {
        dir.deleteDir(); dir.mkdirs()
        ant.unzip(src: aar, dest: dir, overwrite: true)
        stamp.text = aar.absolutePath
    }
    dir
}


// Libraries built on the old support library: their classes are rewritten to AndroidX names with
// the type map of Jetifier (jetifier-core's default.generated.config) and ASM.
def jetMap = [:]
def jetCore = fetch('com.android.tools.build.jetifier', 'jetifier-core', '1.0.0-beta10', 'jar')
new java.util.zip.ZipFile(jetCore).withCloseable { z ->
    def t = z.getInputStream(z.getEntry('default.generated.config')).getText('UTF-8')
    (t =~ /(?m)^\s*"((?:android\/support|android\/arch|android\/databinding)\/[^"]+)"\s*:\s*"([^"]+)"/).each { jetMap[it[1]] = it[2] }
}
def jetName = { String n ->
    def r = jetMap[n]
    if (r) return r
    int i = n.indexOf('$')
    if (i > 0 && jetMap[n.substring(0, i)]) return jetMap[n.substring(0, i)] + n.substring(i)
    n
}
def remapper = new org.objectweb.asm.commons.Remapper() {
    @Override String map(String n) { jetName(n) }
}
def jetify = { File jar ->
    def out = new File(jar.parentFile, jar.name.replace('.jar', '-jetified.jar'))
    if (out.exists()) return out
    boolean needed = false
    new java.util.zip.ZipFile(jar).withCloseable { z ->
        needed = z.entries().toList().any { e -> e.name.endsWith('.class') && new String(z.getInputStream(e).bytes, 'ISO-8859-1').contains('android/support/') }
    }
    if (!needed) return jar
    new java.util.zip.ZipFile(jar).withCloseable { z ->
        new java.util.zip.ZipOutputStream(new FileOutputStream(out)).withCloseable { zo ->
            z.entries().each { e ->
                if (e.isDirectory()) return
                byte[] b = z.getInputStream(e).bytes
                if (e.name.endsWith('.class')) {
                    def w = new org.objectweb.asm.ClassWriter(0)
                    new org.objectweb.asm.ClassReader(b).accept(new org.objectweb.asm.commons.ClassRemapper(w, remapper), 0)
                    b = w.toByteArray()
                    zo.putNextEntry(new java.util.zip.ZipEntry(remapper.map(e.name[0..-7]) + '.class'))
                } else zo.putNextEntry(new java.util.zip.ZipEntry(e.name))
                zo.write(b); zo.closeEntry()
            }
        }
    }
    out
}

def newArtifacts = []
def aarDirs = []
def addJar = { String g, String a, String v, File jar, String classifier ->
    def handler = new org.apache.maven.artifact.handler.DefaultArtifactHandler('jar')
    handler.addedToClasspath = true
    def art = new org.apache.maven.artifact.DefaultArtifact(g, a, v, 'compile', 'jar', classifier, handler)
    art.file = g.startsWith('androidx.') ? jar : jetify(jar)
    art.resolved = true
    newArtifacts << art
}
def useAar = { String g, String a, String v, File aar ->
    def dir = unpackAar(aar, "$g-$a-$v")
    aarDirs << dir
    def cj = new File(dir, 'classes.jar')
    if (cj.exists()) addJar(g, a, v, cj, null)
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.eachWithIndex { j, i -> addJar(g, a, v, j, "lib$i") }
}
versions.each { ga, v ->
    def (g, a) = ga.split(':')
    def pk = packagingOf(g, a, v)
    if (pk == 'aar') {
        def f = fetch(g, a, v, 'aar')
        if (f) useAar(g, a, v, f) else log.warn("no aar for $ga:$v")
    } else if (pk != 'pom') {
        def f = fetch(g, a, v, 'jar')
        if (f) addJar(g, a, v, f, null)
    }
}
// AARs that Maven itself resolved (androidx.test:monitor from Robolectric)
project.artifacts.findAll { it.type == 'aar' && it.file }.each { useAar(it.groupId, it.artifactId, it.version, it.file) }

def all = new LinkedHashSet(project.resolvedArtifacts ?: project.artifacts)
all.addAll(newArtifacts)
project.setResolvedArtifacts(all)
new File(buildDir, 'classpath.txt').text = all.findAll { it.file?.name?.endsWith('.jar') }*.file*.absolutePath.join(':')
log.info("AARs: ${aarDirs.size()} unpacked; ${newArtifacts.size()} jars added to the class path")

// ---------- 3. resources ----------
def genR = new File(buildDir, 'generated-sources/r')
project.addCompileSourceRoot(genR.absolutePath)
if (props['skip.aapt'] == 'true') return

def frameworkApk = '/usr/share/android-framework-res/framework-res.apk'
def frameworkAttrs = new File(base, 'target/framework-attrs.txt')
if (!frameworkAttrs.exists()) {
    def out = ['aapt', 'dump', 'resources', frameworkApk].execute().text
    def names = [] as Set
    (out =~ /android:attr\/([A-Za-z0-9_]+)/).each { names << it[1] }
    frameworkAttrs.text = names.join('\n')
}
def fwAttrs = frameworkAttrs.readLines() as Set

// copy each library's res once, filtered for aapt 10 against API 29
def libResRoot = new File(base, 'target/lib-res')
def libResDirs = []
def libPackages = [] as LinkedHashSet
aarDirs.each { dir ->
    def mf = new File(dir, 'AndroidManifest.xml')
    if (mf.exists()) {
        def m = (mf.text =~ /package\s*=\s*"([^"]+)"/)
        if (m.find()) libPackages << m.group(1)
    }
    def res = new File(dir, 'res')
    if (!res.isDirectory() || !res.listFiles()) return
    def dst = new File(libResRoot, dir.name)
    libResDirs << dst
    if (new File(libResRoot, dst.name + ".done").exists()) return
    dst.deleteDir()
    def macros = [:]
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml'))
            (f.text =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
    }
    res.eachDir { sub ->
        def v = (sub.name =~ /-v(\d+)(?:-|$)/)
        if (v.find() && v.group(1).toInteger() > 29) return
        def outDir = new File(dst, sub.name); outDir.mkdirs()
        sub.eachFile { f ->
            def o = new File(outDir, f.name)
            if (!f.name.endsWith('.xml')) { Files.copy(f.toPath(), o.toPath()); return }
            def t = f.getText('UTF-8')
            t = t.replaceAll(/(?s)<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
            macros.each { k, val -> t = t.replace("@macro/$k", val) }
            // android: attributes and style items that API 29 does not define
            t = t.replaceAll(/\s+android:([A-Za-z0-9_]+)\s*=\s*"[^"]*"/) { m0, n -> (n in fwAttrs) ? m0 : '' }
            t = t.replaceAll(/(?s)<item\s+name="android:([A-Za-z0-9_]+)"\s*>.*?<\/item>/) { m0, n -> (n in fwAttrs) ? m0 : '' }
            t = t.replaceAll(/<attr\s+name="android:([A-Za-z0-9_]+)"[^>]*\/>/) { m0, n -> (n in fwAttrs) ? m0 : '' }
            t = t.replaceAll(/<attr\s[^>]*name="android:[^"]+"[^>]*>/) { m0 -> m0.replaceAll(/\s+format="[^"]*"/, '') }
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<dimen\s+name="([^"]+)"\s*>([^<]*%)<\/dimen>/, '<item type="dimen" name="$1">$2</item>')
            if (!sub.name.startsWith('values')) t = t.replace('"@id/', '"@+id/')
            t = t.replaceAll(/android\.support\.[\w.]+/) { m0 -> jetName(m0.replace('.', '/')).replace('/', '.') }
            o.setText(t, 'UTF-8')
        }
    }
    new File(libResRoot, dst.name + ".done").text = "ok"
}

def manifest = new File(props['manifest.file'] ?: "${base}/src/main/AndroidManifest.xml")
def appRes = new File(props['res.dir'] ?: "${base}/src/main/res")
def assets = new File(base, 'src/main/assets')
def apk = new File(buildDir, 'resources.ap_')
genR.deleteDir(); genR.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.absolutePath, '-I', frameworkApk]
if (appRes.isDirectory()) cmd += ['-S', appRes.absolutePath]
libResDirs.each { cmd += ['-S', it.absolutePath] }
if (assets.isDirectory()) cmd += ['-A', assets.absolutePath]
cmd += ['-J', genR.absolutePath, '-F', apk.absolutePath]
def proc = cmd.execute()
def errBuf = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), errBuf)
if (proc.waitFor() != 0) {
    throw new RuntimeException("aapt failed:\n" + errBuf.toString().readLines().findAll { !it.contains("skipping") }.take(200).join('\n'))
}
def appPackage = (manifest.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null }
def mainR = new File(genR, appPackage.replace('.', '/') + '/R.java')
mainR.text = mainR.text.replace('public static final class', 'public static class')

// a small R for every other package: its inner classes extend the app's
def rPackages = new LinkedHashSet(libPackages)
def scanned = ownSources + extraRoots.findAll { it.isDirectory() }.collectMany { r ->
    def l = []; r.eachFileRecurse(groovy.io.FileType.FILES) { if (it.name ==~ /.*\.(java|kt)/) l << it }; l }
scanned.each { f ->
    def t = f.getText('UTF-8')
    (t =~ /import\s+([a-zA-Z0-9_.]+)\.R\b/).each { rPackages << it[1] }
    (t =~ /\b((?:[a-z][a-zA-Z0-9_]*\.)+)R\.(?:id|layout|string|drawable|color|dimen|style|styleable|attr|anim|raw|xml|array|mipmap|integer|bool|font|menu|animator|plurals|interpolator|transition)\b/).each {
        rPackages << it[1][0..-2]
    }
    def pm = (t =~ /(?m)^\s*package\s+([a-zA-Z0-9_.]+)/)
    if (pm.find() && (t =~ /(?<![.\w])R\.[a-z]+\.\w/).find()) rPackages << pm.group(1)
}
rPackages.removeAll(existingR)
rPackages.remove(appPackage)
rPackages.remove('android')
def inner = (mainR.text =~ /public static class (\w+)/).collect { it[1] }
rPackages.each { p ->
    if (!(p ==~ /[a-zA-Z_][\w]*(\.[a-zA-Z_][\w]*)*/)) return
    def f = new File(genR, p.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = "package ${p};\n\npublic final class R {\n" +
            inner.collect { "    public static class ${it} extends ${appPackage}.R.${it} {}\n" }.join('') + "}\n"
}
log.info("aapt: ${libResDirs.size()} library res folders; R for ${appPackage} and ${rPackages.size()} more packages")

// ---------- 4. Robolectric's view of the app ----------
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.absolutePath}\nandroid_resource_apk=${apk.absolutePath}\n" +
        "android_custom_package=${appPackage}\n"
