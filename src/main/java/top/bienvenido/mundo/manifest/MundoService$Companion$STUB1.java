package top.bienvenido.mundo.manifest;

import core.BaseStubService;

public final class MundoService$Companion$STUB1 extends BaseStubService {}
