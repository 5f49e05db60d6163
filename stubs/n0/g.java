// STAND-IN for media3's DataSource.Factory, on the stand-in data source.
package n0;

public interface g {
    h_2 g();
}
