/*
 * Wraps another file system and passes most calls straight through to it. Directory listings are
 * copied into a list and sorted. Before k hands a file to the delegate, it walks up the file's
 * parents through b() and passes each one that f reports as absent to delegate.c, outermost first.
 */
package fs.forwarding

import J2.F
import J2.H_2
import J2.m_2
import J2.n_2
import J2.t_2
import J2.u_2
import J2.y_2
import K1.o_2

/**
 * A file system that forwards calls to [delegate]. Listings come back sorted, and [k] first creates
 * the file's missing parent directories.
 */
class ForwardingFileSystem(
    delegate: u_2
) : n_2() {

    /**
     * Holds the constructor's u_2 but exposes it as the base type n_2.
     */
    val delegate: n_2 = delegate

    override fun i(path: y_2): m_2? {
        // A null from the delegate is returned as null.
        val result = delegate.i(path) ?: return null
        if (result.c == null) return result
        return m_2(
            result.a_2,
            result.b,
            result.c,
            result.d,
            result.e,
            result.f,
            result.g,
            result.h,
        )
    }

    /**
     * Copies every entry the delegate yields, then sorts by the natural order of y_2, so callers
     * get a stable order whatever the delegate's order.
     */
    override fun g(dir: y_2): List<y_2> {
        val iterator = delegate.g(dir)
        val destination = ArrayList<y_2>()
        for (i in iterator) {
            destination.add(i)
        }
        destination.sort()
        return destination
    }

    /**
     * These members pass the call on unchanged.
     */
    override fun c(dir: y_2) { delegate.c(dir) }

    override fun d(path: y_2) { delegate.d(path) }

    override fun a(file: y_2): F = delegate.a(file)

    override fun l(file: y_2): H_2 = delegate.l(file)

    override fun j(file: y_2): t_2 = delegate.j(file)

    override fun k(file: y_2): F {
        // A file with no parent (b() returns null) skips straight to delegate.k.
        var dir = file.b()
        if (dir != null) {
            // Missing parents are pushed to the front, so the outermost one is created first.
            val missing = o_2<y_2>()
            while (dir != null && !f(dir)) {
                missing.h(missing.size + 1)
                var head = missing.g
                // A head of 0 wraps to the end of the array. For example, with 8 slots the new
                // entry goes at index 7, and later entries go at 6, 5 and so on.
                if (head == 0) {
                    head = missing.h.size
                }
                head--
                missing.g = head
                missing.h[head] = dir
                missing.i = missing.size + 1
                dir = dir.b()
            }
            for (directory in missing) {
                delegate.c(directory)
            }
        }
        // Called on the file itself only after each missing parent has been passed to delegate.c.
        return delegate.k(file)
    }

    override fun b(source: y_2, target: y_2) { delegate.b(source, target) }

    /**
     * Gives a string such as "ForwardingFileSystem(" followed by the delegate's own toString and
     * ")".
     */
    fun describe(): String = "${ForwardingFileSystem::class.simpleName}($delegate)"

    override fun toString() = describe()
}
