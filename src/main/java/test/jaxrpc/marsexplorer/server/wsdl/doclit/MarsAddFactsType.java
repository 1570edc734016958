/*
 * Mutable bean with an int and a boolean. The no-argument constructor leaves them at Java
 * defaults, 0 and false, until the setters run.
 */
package test.jaxrpc.marsexplorer.server.wsdl.doclit;

public class MarsAddFactsType {
    protected int diameterMiles;   
    protected boolean lifeExists;

    public MarsAddFactsType() {
    }

    public MarsAddFactsType(int diameter, boolean life) {
        this.diameterMiles = diameter;
        this.lifeExists = life;
    }

    public int getDiameterMiles() {
        return diameterMiles;
    }

    public void setDiameterMiles(int diameterMiles) {
        this.diameterMiles = diameterMiles;
    }

    /**
     * The boolean getter uses the is prefix, so bean introspection sees a property named
     * lifeExists.
     */
    public boolean isLifeExists() {
        return lifeExists;
    }

    public void setLifeExists(boolean lifeExists) {
        this.lifeExists = lifeExists;
    }
}
