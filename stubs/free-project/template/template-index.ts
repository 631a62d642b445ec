export const projectApi = '$projectApi';
export const cosHost = '$cosHost';
export const homePath = '$homePath';
