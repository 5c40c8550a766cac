package br.com.cs16;

/**
 * The client's request to reload the gun in the main hand. It carries no data, so one shared
 * instance serves every request.
 */
public record ReloadPayload() {
    public static final ReloadPayload INSTANCE = new ReloadPayload();
}
