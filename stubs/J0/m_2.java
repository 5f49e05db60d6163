// STAND-IN for media3's DefaultExtractorsFactory, with the stand-in extractors.
package J0;

public final class m_2 implements r_2 {
    @Override
    public o_2[] c() {
        return new o_2[]{new O0.b_2(), new P0.b_2(), new d1.k(0, g1.j.p), new e1.c_2()};
    }
}
