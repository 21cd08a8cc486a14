// Run by maven-scripting-plugin at 'validate' (that goal needs no dependency resolution, so it runs before any).
// 1. Registers type "aar" as "a jar on the class path"; every AAR in the tree is then resolved as g:a:v:jar.
// 2. For each g:a:v:jar that does not exist, fetches the .aar (Maven's own resolver) and installs its classes.jar
//    as g:a:v:jar in the local repository (~/.m2), so the standard class paths of kotlinc, javac and surefire hold it.
// 3. Runs Debian's aapt over src/main/res plus every AAR's res/: R.java for the app and every library package,
//    and a resource APK that Robolectric loads (com/android/tools/test_config.properties).
import org.apache.maven.RepositoryUtils
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import org.apache.maven.plugin.internal.DefaultLegacySupport
import org.apache.maven.project.DefaultDependencyResolutionRequest
import org.apache.maven.project.DependencyResolutionException
import org.apache.maven.project.ProjectDependenciesResolver
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactRequest
import java.util.zip.ZipFile

def session = new DefaultLegacySupport().session
def system = session.container.lookup(RepositorySystem)
def pdr = session.container.lookup(ProjectDependenciesResolver)
def rs = session.repositorySession
def repos = project.remoteProjectRepositories

def basedir = project.basedir
def out = new File(project.build.directory, 'android')
// src/main/java less the files the pom's <android.excludes> lists (kotlinc has no excludes): copied to target/src
def excludes = (project.properties['android.excludes'] ?: '').split(/\s+/).findAll { it } as Set
def javaRoot = new File(basedir, 'src/main/java'), filtered = new File(project.build.directory, 'src')
filtered.deleteDir()
javaRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
  def rel = javaRoot.toPath().relativize(f.toPath()).toString()
  if (!excludes.contains(rel)) { def t = new File(filtered, rel); t.parentFile.mkdirs(); t.bytes = f.bytes }
}
project.compileSourceRoots.remove(javaRoot.path)
project.addCompileSourceRoot(filtered.path)
project.addCompileSourceRoot(new File(basedir, 'stubs/src').path)   // stand-ins for libraries Maven Central does not serve
project.addCompileSourceRoot(new File(out, 'r').path)

// Resolve the project like Maven does; every g:a:v:jar that is missing but exists as g:a:v:aar gets
// the AAR's classes.jar installed as its jar (an untracked file in the local repository = "installed locally").
def resolveProject = { p, rs2 ->
  for (round in 0..1) {
    try { return pdr.resolve(new DefaultDependencyResolutionRequest(p, rs2)) }
    catch (DependencyResolutionException e) {
      if (round == 1) throw e
      e.result.unresolvedDependencies*.artifact.each { a ->
        def aar = system.resolveArtifact(rs, new ArtifactRequest(
            new DefaultArtifact(a.groupId, a.artifactId, 'aar', a.version), repos, null)).artifact.file
        def jar = new File(rs.localRepository.basedir, rs.localRepositoryManager.getPathForLocalArtifact(
            new DefaultArtifact(a.groupId, a.artifactId, 'jar', a.version)))
        new ZipFile(aar).withCloseable { z -> jar.bytes = z.getInputStream(z.getEntry('classes.jar')).bytes }
        log.info("android: installed classes.jar of ${a.groupId}:${a.artifactId}:${a.version}.aar as its jar")
      }
    }
  }
}
resolveProject(project, rs)      // the tree Maven itself resolves before this mojo (AARs typed "aar" stay off the class path)
def h = new DefaultArtifactHandler('aar')
h.extension = 'jar'; h.language = 'java'; h.addedToClasspath = true
session.container.lookup(ArtifactHandlerManager).addHandlers([aar: h])
// a clone without the dependency artifacts Maven made before the handler existed, so the resolver re-reads the types;
// the real project keeps them, so Maven does not resolve again after this mojo
def copy = project.clone(); copy.setDependencyArtifacts(null)
// and a session with an empty cache: POMs read before the handler existed are cached with their "aar" typed deps
def fresh = new org.eclipse.aether.DefaultRepositorySystemSession(rs); fresh.cache = new org.eclipse.aether.DefaultRepositoryCache()
def res = resolveProject(copy, fresh)   // now every AAR is a jar on the class path
def artifacts = new LinkedHashSet()
RepositoryUtils.toArtifacts(artifacts, res.dependencyGraph.children, [project.artifact.id], null)
project.setResolvedArtifacts(artifacts)   // what the later mojos (kotlinc, javac, surefire) read

// AARs = resolved jars that have an .aar beside them in the local repository
def aars = res.dependencies.collect { it.artifact.file }.collect { new File(it.path.replaceAll(/\.jar$/, '.aar')) }
    .findAll { it.isFile() }.unique().sort()
def stamp = new File(out, 'aars.txt')
def manifest = new File(basedir, 'src/main/AndroidManifest.xml')
def appRes = new File(basedir, 'src/main/res')
def apk = new File(out, 'resources.ap_')
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.path}\nandroid_resource_apk=${apk.path}\nandroid_custom_package=${project.properties['android.package'] ?: 'es.cynera.ambiente'}\n"
def newest = ([manifest] + (appRes.exists() ? appRes.listFiles().collectMany { it.listFiles().toList() } : []))*.lastModified().max()
if (stamp.isFile() && stamp.text == aars.join('\n') && stamp.lastModified() > newest) {
  log.info("android: resources up to date (${aars.size()} AARs)"); return
}
out.deleteDir(); out.mkdirs()
// <id name="x"/> is aapt2-only; aapt 1 wants <item type="id" name="x"/>
// and the API 29 framework lacks android:lStar (API 31), which androidx.core's ColorStateListItem names
def fixValues(String x) { x.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>').replaceAll(/\s*<attr name="android:lStar"\s*\/>/, '') }
def resDirs = [], packages = [] as LinkedHashSet
aars.each { f ->
  def dir = new File(out, 'aar/' + f.name.replaceAll(/\.aar$/, ''))
  new ZipFile(f).withCloseable { z ->
    z.entries().findAll { !it.directory && it.name.startsWith('res/') }.each { e ->
      def t = new File(dir, e.name); t.parentFile.mkdirs(); t.bytes = z.getInputStream(e).bytes
      if (e.name ==~ /res\/values[^\/]*\/.*\.xml/) t.text = fixValues(t.text)   // aapt 1 lacks some aapt2 syntax
    }
    def m = z.getInputStream(z.getEntry('AndroidManifest.xml')).text =~ /package="([^"]+)"/
    if (m.find()) packages << m.group(1)
  }
  if (new File(dir, 'res').isDirectory()) resDirs << new File(dir, 'res')
}
new File(out, 'r').mkdirs()
def fw = new File('/usr/share/android-framework-res/framework-res.apk')   // Debian's, API 29
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', fw.path,
           '-J', new File(out, 'r').path, '-F', apk.path, '--extra-packages', packages.join(':')]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
def p = cmd.execute(); def err = new StringBuffer(); p.consumeProcessErrorStream(err); p.inputStream.text
if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)
stamp.text = aars.join('\n')
log.info("android: ${aars.size()} AARs, ${packages.size()} library R packages, aapt done")
